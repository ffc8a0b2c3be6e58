/*
 * Stand-in for the FatSecret platform client (see README): one search result, a food's id, name
 * and brand.
 */
package com.fatsecret.platform.model;

public class CompactFood {
    private Long id;
    private String name;
    private String brandName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
