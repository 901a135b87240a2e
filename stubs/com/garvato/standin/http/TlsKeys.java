package com.garvato.standin.http;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the https servers' certificate (pay gateway, account and data services).
 * A key made at start by the JDK's keytool for those hosts, served by the web stand-in and trusted
 * by the app's HTTP client once WebServer.pointApp has run.
 */
final class TlsKeys {

    private static final char[] PASSWORD = "standin".toCharArray();
    private static final String[] HOSTS = {PayGate.HOST, PayGate.TEST_HOST, "account.example",
            WebServer.DATA_HOST, WebServer.DATA_TEST_HOST};

    private final KeyStore keys;
    private final SSLContext server;

    TlsKeys() throws IOException {
        try {
            File file = File.createTempFile("web-standin", ".p12");
            file.delete();
            file.deleteOnExit();
            StringBuilder san = new StringBuilder("SAN=");
            for (String host : HOSTS) {
                san.append(san.length() > 4 ? "," : "").append("dns:").append(host);
            }
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator
                    + "keytool", "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity",
                    "3650", "-dname", "CN=" + HOSTS[0], "-ext", san.toString(), "-storetype", "PKCS12", "-keystore",
                    file.getPath(), "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                    .redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                keys.load(in, PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD);
            server = SSLContext.getInstance("TLS");
            server.init(kmf.getKeyManagers(), null, null);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    /** The client's https socket factory, trusting this certificate alone. */
    SSLSocketFactory clientFactory() {
        try {
            KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
            trust.load(null, null);
            trust.setCertificateEntry("standin", keys.getCertificate("standin"));
            return new SSLSocketFactory(trust);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The tunnelled connection as the server side of TLS for the host. */
    Socket serverSocket(Socket plain, String host) throws IOException {
        SSLSocket s = (SSLSocket) server.getSocketFactory().createSocket(plain, host, plain.getPort(), false);
        s.setUseClientMode(false);
        s.startHandshake();
        return s;
    }
}
