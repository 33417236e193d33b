package com.norrolin.lichviet.khamphaold.model;

import com.norrolin.lichviet.khamphaold.util.Utils;
import com.norrolin.lichviet.model.ArticleModel;

import java.util.Comparator;

/**
 * Orders articles by the first letter of their title without accents, then by title, so each
 * letter's titles sit together.
 */
public class ArticleComparator implements Comparator<ArticleModel> {

    /** type 0, the title order, is the only one. */
    public ArticleComparator(int type) {
    }

    @Override
    public int compare(ArticleModel lhs, ArticleModel rhs) {
        String title1 = lhs.getTitle() != null ? lhs.getTitle() : "";
        String title2 = rhs.getTitle() != null ? rhs.getTitle() : "";
        if (title1.isEmpty() || title2.isEmpty()) {
            return title1.compareTo(title2);
        }
        char char1 = Utils.convertCharUTF8(title1.charAt(0));
        char char2 = Utils.convertCharUTF8(title2.charAt(0));
        return char1 != char2 ? char1 - char2 : title1.compareTo(title2);
    }
}
