package com.ig.gameapi;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Licence lock: asks for the activation ID, sends it to the licence server through connect and
 * shows the server's answer, or an error screen when the server cannot be reached.
 */
public class lock_gprs extends MIDlet implements CommandListener {
    public Display display = Display.getDisplay(this);
    public TextBox idBox = new TextBox("Aktivasyon ID", "", 20, TextField.ANY);
    public Command okCommand = new Command("Tamam", Command.OK, 1);

    protected void startApp() {
        idBox.addCommand(okCommand);
        idBox.setCommandListener(this);
        display.setCurrent(idBox);
    }

    protected void pauseApp() {}

    protected void destroyApp(boolean unconditional) {}

    public void commandAction(Command c, Displayable d) {
        new connect(this, idBox.getString());
    }

    public void proccessMsg(String msg) {
        showAlert(msg, AlertType.INFO);
    }

    public void errorScreen() {
        showAlert("Baglanti hatasi", AlertType.ERROR);
    }

    void showAlert(String text, AlertType type) {
        Alert alert = new Alert("Lisans", text, null, type);
        alert.setTimeout(Alert.FOREVER);
        display.setCurrent(alert, idBox);
    }
}
