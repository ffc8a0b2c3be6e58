/*
 * Stores one progress photo as a database record with its date, an identifier string and a URI
 * string, using plain accessors.
 */
package com.cyvero.otrmacros.Models;

import com.orm.SugarRecord;

import java.util.Date;

public class ProgressPhoto extends SugarRecord {
    private Date date;
    private String uuidString;
    private String uriString;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getUuidString() {
        return uuidString;
    }

    public void setUuidString(String uuidString) {
        this.uuidString = uuidString;
    }

    public String getUriString() {
        return uriString;
    }

    public void setUriString(String uriString) {
        this.uriString = uriString;
    }
}
