/*
 * Runs the licence lock in the emulator and checks the alert that follows the ID: the licence
 * server's refusal when a LicenceServer runs, and the connection error when none does.
 */
package com.ig.gameapi;

import static org.junit.Assert.assertEquals;

import com.ig.Phone;
import com.sun.net.httpserver.HttpServer;
import licence.LicenceServer;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class LockTest {

    /** Types an ID on the phone's keys, gives the OK command and returns the alert that follows. */
    static Alert sendId(lock_gprs lock) {
        Phone.waitFor("the ID box", () -> Phone.display().getCurrent() == lock.idBox);
        Phone.type("12345");
        assertEquals("12345", lock.idBox.getString());
        // The OK command goes to the display's commandAction directly instead of through a key.
        Phone.display().commandAction(lock.okCommand, lock.idBox);
        Phone.waitFor("an answer", () -> Phone.display().getCurrent() instanceof Alert);
        return (Alert) Phone.display().getCurrent();
    }

    @Test
    public void theServersRefusalIsShown() throws Exception {
        // The server is stopped in finally, so a failed test does not leave port 80 bound for the
        // next one.
        HttpServer server = LicenceServer.start(80);
        try {
            lock_gprs lock = (lock_gprs) Phone.start("com.ig.gameapi.lock_gprs");
            assertEquals(LicenceServer.REFUSAL, sendId(lock).getString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withNoServerTheErrorScreenShows() {
        lock_gprs lock = (lock_gprs) Phone.start("com.ig.gameapi.lock_gprs");
        assertEquals("Baglanti hatasi", sendId(lock).getString());
    }
}
