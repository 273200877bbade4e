package com.evtanix.optimize;

/**
 * A research report to open as a PDF: besides the title and date, its time, the PDF address, the
 * document type, the long reading of it and the note on the report.
 */
public class PdfShareData extends ContentModel {

    public String time;
    public String pdf;
    public String docType;
    public String longText;
    private String memory;

    public String getMemory() {
        return memory;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }
}
