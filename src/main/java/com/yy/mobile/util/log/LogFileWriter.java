package com.yy.mobile.util.log;

import com.yy.mobile.app.AppContext;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes log files under AppContext's log dir, each line stamped with its time. The running log
 * (logs.txt) is buffered; once it passes MAX_LOG_SIZE it becomes logs_pre.txt, replacing the
 * older one, and a new logs.txt is begun.
 */
public final class LogFileWriter {

    static final String LOG_FILE = "logs.txt";
    static final String PRE_LOG_FILE = "logs_pre.txt";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    static final long MAX_LOG_SIZE = 10 * 1024 * 1024;

    // used only under the class lock
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    /**
     * Open on writerFile while non-null; size is that file's length on disk plus what has gone
     * into the buffer since.
     */
    private static BufferedWriter writer;
    private static File writerFile;
    private static long size;

    private LogFileWriter() {
    }

    /**
     * The absolute path of AppContext's log dir, or null while it has none.
     */
    public static String getLogDir() {
        File dir = AppContext.getInstance().getLogDir();
        return dir == null ? null : dir.getAbsolutePath();
    }

    /**
     * Writes content as one line stamped with time to dir/fileName, appended or replacing the file.
     */
    public static synchronized void writeToFile(String dir, String fileName, String content,
            boolean append, long time) throws IOException {
        // Opened and closed on every call, apart from the buffered running log.
        FileWriter out = new FileWriter(new File(dir, fileName), append);
        try {
            out.write(formatLine(time, content));
        } finally {
            out.close();
        }
    }

    /**
     * Callers hold the class lock, which timeFormat needs. Gives "yyyy-MM-dd HH:mm:ss.SSS content"
     * plus a newline.
     */
    private static String formatLine(long time, String content) {
        return timeFormat.format(new Date(time)) + " " + content + "\n";
    }

    static LogPathInfo getLogPaths() {
        String dir = getLogDir();
        if (dir == null) {
            // All three null, as LogPathInfo states.
            return new LogPathInfo(null, null, null);
        }
        return new LogPathInfo(dir, new File(dir, LOG_FILE).getAbsolutePath(),
                new File(dir, PRE_LOG_FILE).getAbsolutePath());
    }

    /**
     * Appends a line to the running log; without a log dir nothing is written.
     */
    static synchronized void writeLog(String content) {
        String dir = getLogDir();
        if (dir == null) {
            return;
        }
        File file = new File(dir, LOG_FILE);
        try {
            // Reopened when the log dir has changed, so a line never goes to the old dir's file.
            if (writer == null || !file.equals(writerFile)) {
                open(file);
            }
            String line = formatLine(System.currentTimeMillis(), content);
            writer.write(line);
            // Counted in UTF-8 bytes, so a Chinese character adds 3, not 1.
            size += line.getBytes("UTF-8").length;
            if (size >= MAX_LOG_SIZE) {
                // Closing writes out the buffer before the file is renamed, so no buffered line
                // lands in the renamed file late.
                close();
                File pre = new File(dir, PRE_LOG_FILE);
                // The older logs_pre.txt is dropped first, so only two files are ever kept.
                pre.delete();
                file.renameTo(pre);
                // If the rename did not happen, this reopens the same file and size restarts from
                // its length.
                open(file);
            }
        } catch (IOException e) {
            // The next writeLog reopens the file and rereads its length. The line that failed is
            // not retried.
            close();
        }
    }

    private static void open(File file) throws IOException {
        close();
        writer = new BufferedWriter(new FileWriter(file, true));
        writerFile = file;
        // Appending to an existing file counts its bytes toward MAX_LOG_SIZE.
        size = file.length();
    }

    private static void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                // the file is given up either way
            }
            writer = null;
            writerFile = null;
        }
    }

    static synchronized void flush() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException e) {
                // Same as a failed write: the next writeLog reopens the file.
                close();
            }
        }
    }
}
