/*
 * Stand-in for the FatSecret platform client (see README): one page of search results.
 */
package com.fatsecret.platform.services;

import java.util.List;

public class Response<T> {
    private List<T> results;

    public Response(List<T> results) {
        this.results = results;
    }

    public List<T> getResults() {
        return results;
    }
}
