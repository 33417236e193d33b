/*
 * Fills two public lists from a fixed table. arrUser gets one User per row, in table order.
 * arrHeader gets the distinct first letters, sorted. Call instance before reading either list. It
 * clears both first, so repeated calls do not duplicate entries.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.utils;

import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;

import java.util.ArrayList;

/**
 * The famous people offered on the biorhythm screen (name and birthday dd/MM/yyyy) and the
 * letters they are listed under ("Đ" under "D").
 */
public class DataFamousBiorhmthy {

    public ArrayList<String> arrHeader = new ArrayList<>();
    public ArrayList<User> arrUser = new ArrayList<>();

    private static final String[][] PEOPLE = {
            {"Albert Einstein", "14/03/1879"},
            {"Bill Gates", "28/10/1955"},
            {"Charles Darwin", "12/02/1809"},
            {"Cristiano Ronaldo", "05/02/1985"},
            {"Hồ Chí Minh", "19/05/1890"},
            {"Leonardo da Vinci", "15/04/1452"},
            {"Lionel Messi", "24/06/1987"},
            {"Marie Curie", "07/11/1867"},
            {"Nelson Mandela", "18/07/1918"},
            {"Phạm Văn Đồng", "01/03/1906"},
            {"Steve Jobs", "24/02/1955"},
            {"Thomas Edison", "11/02/1847"},
            {"Trịnh Công Sơn", "28/02/1939"},
            {"Văn Cao", "15/11/1923"},
            {"Võ Nguyên Giáp", "25/08/1911"},
            {"Walt Disney", "05/12/1901"},
            {"Xuân Diệu", "02/02/1916"},
            {"Đặng Thái Sơn", "02/07/1958"},
    };

    public void instance() {
        arrHeader.clear();
        arrUser.clear();
        for (String[] person : PEOPLE) {
            arrUser.add(new User(person[0], person[1]));
            // Only the first character is kept. "Đặng Thái Sơn" gives "Đ", which becomes "D" and
            // shares that letter with names starting in D. "Hồ Chí Minh" gives "H".
            String header = person[0].substring(0, 1).replace("Đ", "D");
            if (!arrHeader.contains(header)) {
                arrHeader.add(header);
            }
        }
        // Sorting is by natural String order. Because "Đ" is already mapped to "D", no accented
        // letter ends up after "Z".
        java.util.Collections.sort(arrHeader);
    }
}
