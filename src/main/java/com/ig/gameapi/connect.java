/*
 * Sends one HTTP GET on a background thread, passing msg and the app's Device property as query
 * parameters. It reads the whole reply into a string and hands it to the owner's proccessMsg. The
 * running flag is static, so while one request runs, a new connect starts no thread. Each attempt
 * ends the loop, either through stop after the reply is handled or after the owner's errorScreen.
 */
package com.ig.gameapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

class connect implements Runnable {

    private HttpConnection connection;
    private InputStream iStream;
    private static boolean isThreadContinue;
    private lock_gprs MIDLET;
    private String responseMsg = "";
    private String BaseUrl = "http://service.example/u2.aspx?KEY=U&ID=";
    private String msg;

    public connect(lock_gprs midlet, String msg) {
        MIDLET = midlet;
        this.msg = msg;
        start();
    }

    /**
     * Reads until read returns -1 and decodes with the platform's default encoding. The finally
     * block closes both the stream and the connection even on failure, and a close error replaces
     * any earlier exception.
     */
    private void openConnection() throws Exception {
        try {
            try {
                connection = (HttpConnection) Connector.open(BaseUrl + msg + "&DEVICE="+MIDLET.getAppProperty("Device"));
                connection.setRequestMethod(HttpConnection.GET);
                iStream = connection.openInputStream();
                int i;
                ByteArrayOutputStream bOut = new ByteArrayOutputStream();
                while ((i = iStream.read()) != -1)
                    bOut.write(i);
                responseMsg = new String(bOut.toByteArray());
                bOut.close();
                proccessMsg();
                System.out.println("msg: " + responseMsg);

            } catch (IOException e) {
                System.out.println(e.toString());
                throw new Exception(e.toString());
            }
        } finally {
            try {
                if (iStream !=null) iStream.close();
                if (connection != null) connection.close();
            } catch (IOException e) {
                throw new Exception(e.toString());
            }
        }
    }

    private void proccessMsg() {
        MIDLET.proccessMsg(responseMsg);
        stop();
    }

    public void start() {
        if (!isThreadContinue) {
            isThreadContinue = true;
            new Thread(this).start();
        }
    }

    public static void stop() {
        if (isThreadContinue) {
            isThreadContinue = false;
        }
    }

    /**
     * Any exception, including one from the owner's proccessMsg, leads to errorScreen.
     */
    public void run() {
        while (isThreadContinue) {
            try {
                openConnection();
            } catch (Exception e) {
                MIDLET.errorScreen();
                stop();
            }
        }
    }
}
