/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.norrolin.lichviet.model;

public class GetArticleByIdResult {
}
