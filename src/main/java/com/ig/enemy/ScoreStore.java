package com.ig.enemy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

import com.ig.gameapi.GameCanvas;

/**
 * Five high-score slots, each in its own record store. Record 1 holds a boolean and the long
 * score; record 2 holds a boolean and the UTF name.
 */
public class ScoreStore {
  static GameCanvas world;
  // Name of the record store holding the settings.
  static String settingsStore = "GameSettings";

  // RecordStore Stuff
  static String slotNames[] = null;
  static RecordStore rs = null;

  // Initialization of all variables
  String slotName = "";
  long slotScore;
  static byte[] recordBytes; // variable that hold the fetch Bytes from the
                              // RecordStore
  byte[] theName; // variable to hold name that will be written to RecordStore
  /**
   * The fixed ids 1 and 2 hold only because saveScore always adds the score first and then the
   * name into an empty store.
   */
  int nameRecordNumber = 2; // The Name is stored in RecordStore with
                            // nameRecordNumber
  static int scoreRecordNumber = 1; // The score is stored in RecordStore under
                                    // scoresRecordNumber
  int recordIndex = 0;
  static long lastScore = 0;
  static int fallSoundPlaying = 0;
  static int slotCount = 5; // 5 best scores

  // 5 default high scores
  public String[] defaultNames = { "PRA", "SAD", "*PU", "LIC", "KAL" };
  public long[] defaultScores = { 2500, 2000, 1500, 1000, 500 };

  public String[] names = { "PRA", "SAD", "*PU", "LIC", "KAL" };
  public long[] scores = { 2500, 2000, 1500, 1000, 500 };
  public int[] counts = { 0, 0, 0, 0, 0 };

  RecordStore store;

  public ScoreStore(GameCanvas g) {
    world = g;
    slotNames = new String[slotCount];
    for (int i = 0; i < slotCount; i++)
      slotNames[i] = "Garfield" + (i);
  }

  /**
   * Each store is deleted and the defaults are restored. loadScores then recreates the stores
   * empty, so the defaults are kept.
   */
  public void resetScores() {
    for (int i = 0; i < slotCount; i++) {
      try {
        RecordStore.deleteRecordStore(slotNames[i]);
      } catch (Exception e) {
      }

      names[i] = defaultNames[i];
      scores[i] = defaultScores[i];
    }
    loadScores();
  }

  public void loadScores() {
    try {
      for (int i = 0; i < slotCount; i++) {
        slotName = names[i];
        slotScore = scores[i];

        // Opening with create set to true makes a missing store empty, and the else branch keeps
        // the in-memory entry.
        rs = RecordStore.openRecordStore(slotNames[i], true);

        // if there was a score saved
        if (rs.getNumRecords() > 0) {
          // Go to recordStore and get the name
          theName = rs.getRecord(nameRecordNumber);
          DataInputStream dataInput = new DataInputStream(
              new ByteArrayInputStream(theName));

          // The leading boolean is a marker that saveScore writes as true; it is skipped here.
          dataInput.readBoolean();
          slotName = dataInput.readUTF();

          recordBytes = rs.getRecord(scoreRecordNumber);
          DataInputStream d2 = new DataInputStream(
              new ByteArrayInputStream(recordBytes));

          d2.readBoolean();

          slotScore = d2.readLong();
          rs.closeRecordStore();
        }
        // If the game had not been played before set local variables to
        // default values
        else {
          slotName = names[i];
          slotScore = scores[i];
          rs.closeRecordStore();
        }
        names[i] = slotName;
        scores[i] = slotScore;
      }
    } catch (RecordStoreException re) {
      System.out.println("RecordStoreException i run(GetHighScore)");
    } catch (IOException e) {
      System.out.println("IOException" + e);
    }
  }

  /**
   * The store is opened with create set to false, so saving fails quietly unless loadScores has
   * already created the slot stores.
   */
  public void saveScore(int slot) {
    slotName = names[slot];
    try {
      rs = RecordStore.openRecordStore(slotNames[slot], false);

      ByteArrayOutputStream byteArrayOutStream = new ByteArrayOutputStream();
      DataOutputStream dataOutStream = new DataOutputStream(byteArrayOutStream);

      ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
      DataOutputStream dos2 = new DataOutputStream(baos2);
      try {
        dataOutStream.writeBoolean(true);

        dataOutStream.writeUTF(slotName);
        theName = byteArrayOutStream.toByteArray();
        dos2.writeBoolean(true);
        dos2.writeLong(scores[slot]);
        recordBytes = baos2.toByteArray();

        // 0 records in rs means we need to ADD a record
        // because it has
        // never been saved to before
        if (rs.getNumRecords() == 0) {
          scoreRecordNumber = rs.addRecord(recordBytes, 0, recordBytes.length);
          nameRecordNumber = rs.addRecord(theName, 0, theName.length);
        }
        // otherwise the store is deleted and the new score written
        // to a fresh one.
        else {
          // Deleting and recreating the store restarts record ids at 1, keeping them in line with
          // the fixed score and name numbers.
          rs.closeRecordStore();

          RecordStore.deleteRecordStore(slotNames[slot]);

          rs = RecordStore.openRecordStore(slotNames[slot], true);

          // Add the given record to the subsystem
          scoreRecordNumber = rs.addRecord(recordBytes, 0, recordBytes.length);
          nameRecordNumber = rs.addRecord(theName, 0, theName.length);
        }
        rs.closeRecordStore();

      } // try
      catch (IOException e) {
        System.out.println("HELP--" + e);
      }
    } catch (RecordStoreNotFoundException re) {
    } catch (RecordStoreException re) {
    }
  }

  /**
   * The saved game is a single record, id 1, written with the platform default charset and
   * overwritten in place.
   */
  public void saveGame(String data) {
    try {
      try {
        store = RecordStore.openRecordStore("savedGame", true);
        byte[] dataArray = data.getBytes();
        if (store.getNumRecords() < 1) {
          store.addRecord(dataArray, 0, dataArray.length);
        } else {
          store.setRecord(1, dataArray, 0, dataArray.length);
        }
        store.closeRecordStore();
      } catch (RecordStoreNotFoundException ex) {
        System.out.println("HERE I AM2");
      }
    } catch (RecordStoreException ex) {
      System.out.println("HERE I AM1");
    }
    catch (Exception ex) {
      System.out.println("HERE I AM");
    }
  }

  /**
   * The format is lives~level~score~shots~sceneX~sceneY~. Only fields ending in '~' are
   * read, and anything after the sixth is ignored. For example, "9~1~0~1~0~0~" gives 9 lives and
   * level 1.
   */
  public void loadGame() {
    int count = 0;
    int breakCount = 0;
    int lastBreak = 0;
    try {
      store = RecordStore.openRecordStore("savedGame", true);
      // A fresh store has no record 1, so this throws, and the catch fills in all six defaults. A
      // bad number also resets every field.
      byte[] dataArray = store.getRecord(count + 1);

      // Fields are separated by '~'
      String data = new String(dataArray);
      for (int i = 0; i < data.length(); i++) {
        if (data.charAt(i) == '~') {
          breakCount++;
          if (breakCount == 1) {
            // lives
            GameScreen.lives = Integer.parseInt(data.substring(lastBreak, i));
          } else if (breakCount == 2) {
            // level
            world.world.levelNumber = Integer.parseInt(data.substring(lastBreak + 1, i));
          } else if (breakCount == 3) {
            // score
            world.world.score = Long.parseLong(data.substring(lastBreak + 1, i));
          } else if (breakCount == 4) {
            // total shots
            GameScreen.shotCount = Integer.parseInt(data.substring(lastBreak + 1, i));
          } else if (breakCount == 5) {
            world.sceneX = Integer.parseInt(data.substring(lastBreak + 1, i));
          } else if (breakCount == 6) {
            world.sceneY = Integer.parseInt(data.substring(lastBreak + 1, i));
          }
          lastBreak = i;
        }
      }
      return;
    } catch (Exception ex) {
      GameScreen.lives = 9;
      world.world.levelNumber = 1;
      world.world.score = 0;
      GameScreen.shotCount = 1;
      world.sceneX = 0;
      world.sceneY = 0;
    } finally {
      // the store is closed on every path; if it could not be opened, the close throws and is ignored
      try {
        store.closeRecordStore();
      } catch (Exception ex) {
      }
    }
  }

  public static void loadSettings() {
    try {
      // Open the record store by name.
      rs = RecordStore.openRecordStore(ScoreStore.settingsStore, true);

      // The settings hold only the sound flag; with no record, sound defaults to on.
      if (rs.getNumRecords() > 0) {

        recordBytes = rs.getRecord(scoreRecordNumber);
        DataInputStream d2 = new DataInputStream(new ByteArrayInputStream(
            recordBytes));

        world.soundEnabled = d2.readBoolean();
      } else {
        world.soundEnabled = true;
      }
      rs.closeRecordStore();
    } catch (Exception ex) {
      System.out.println("HELPMEEEEE" + ex);
    }
  }

  public static void saveSettings() {
    try {
      // The store is opened with create set to false, so nothing is saved unless loadSettings has
      // already created it.
      rs = RecordStore.openRecordStore(settingsStore, false);

      ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
      DataOutputStream dos2 = new DataOutputStream(baos2);

      dos2.writeBoolean(world.soundEnabled);
      recordBytes = baos2.toByteArray();

      // 0 records in rs means we need to ADD a record
      // because it has
      // never been saved to before
      if (rs.getNumRecords() == 0) {
        scoreRecordNumber = rs.addRecord(recordBytes, 0, recordBytes.length);
      }
      // otherwise the store is deleted and the new setting written
      // to a fresh one.
      else {
        rs.closeRecordStore();

        RecordStore.deleteRecordStore(settingsStore);

        rs = RecordStore.openRecordStore(settingsStore, true);

        // Add the given record to the subsystem
        scoreRecordNumber = rs.addRecord(recordBytes, 0, recordBytes.length);
      }
      rs.closeRecordStore();
    } catch (Exception ex) {
      System.out.println("Here is the fucking exception." + ex);

    }
  }
}
