package com.evtanix.optimize;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads the records of a config resource such as assets/resource.dat: UTF-8 text, one record a
 * line, fields separated by '|'. Blank lines and lines starting with '#' are skipped.
 */
public class ResourceReader {

    private final BufferedReader reader;

    public ResourceReader(InputStream stream) throws IOException {
        reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
    }

    /** The fields of the next record, or null at the end. */
    public String[] nextRecord() throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.length() > 0 && line.charAt(0) != '#') {
                String[] fields = line.split("\\|", -1);
                for (int i = 0; i < fields.length; i++) {
                    fields[i] = fields[i].trim();
                }
                return fields;
            }
        }
        return null;
    }

    public void close() {
        try {
            reader.close();
        } catch (IOException e) {
            Logger.logError("ResourceReader", "close: " + e.getMessage());
        }
    }
}
