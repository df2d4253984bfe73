package com.ralritor.dd.ralritor.entity;

import java.io.Serializable;

/**
 * A car brand or series: code and display name, from CarData.
 */
public class Brand implements Serializable {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
