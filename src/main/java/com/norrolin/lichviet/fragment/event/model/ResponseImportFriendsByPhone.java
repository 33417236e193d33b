/*
 * Declares a bare class with no fields, constructors or methods.
 */
package com.norrolin.lichviet.fragment.event.model;

public class ResponseImportFriendsByPhone {
}
