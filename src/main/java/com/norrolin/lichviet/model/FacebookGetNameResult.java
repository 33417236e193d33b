package com.norrolin.lichviet.model;

/**
 * Holds a public id and name pair with no methods; callers read the fields directly.
 */
public class FacebookGetNameResult {
    public String id;
    public String name;
}
