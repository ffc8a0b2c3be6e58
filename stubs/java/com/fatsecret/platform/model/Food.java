/*
 * Stand-in for the FatSecret platform client (see README): one food with its servings.
 */
package com.fatsecret.platform.model;

import java.util.List;

public class Food {
    private Long id;
    private String name;
    private List<Serving> servings;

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

    public List<Serving> getServings() {
        return servings;
    }

    public void setServings(List<Serving> servings) {
        this.servings = servings;
    }
}
