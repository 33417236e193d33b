/*
 * Computes biorhythm cycles as sine waves over a day count and turns them into pixel point lists
 * for a chart. The static methods give a value or percent for one day, or scan day by day from a
 * start point for the nearest composite peak or trough; the string overloads pass the found day
 * and the birthday to CommonUtils.getNextDate and format the result. An instance holds chart
 * geometry: its constructor sets point spacing and then calls updateChart, which fills eight point
 * lists through initArrPointInGraph for the getters to hand out.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.model;

import android.graphics.Point;

import com.norrolin.lichviet.khamphaold.nhipsinhhoc.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class Biorhythm {

    /**
     * Cycle lengths in days, used as the sine period in initArrPointInGraph; COMPOSITION is -1
     * only to pick the averaged branch there.
     */
    private final int PHYSICAL = 23;
    private final int EMOTIONAL = 28;
    private final int INTELLECTUAL = 33;
    private final int COMPOSITION = -1;
    private final int INTUITIONAL = 38;
    private final int AESTHERIC = 43;
    private final int COGNIZANCE = 48;
    private final int SPIRIT = 53;

    /**
     * pointPerDay is the number of samples per day; the constructor derives from it
     * distanceOfPoint, the pixel gap between samples, and timeBetweenPointInDaY, the same gap in
     * days.
     */
    private int itemSizeWidth, itemSizeHeight, halfOfTotalDay, pointPerDay = 4, distanceOfPoint;
    private float timeBetweenPointInDaY;

    private ArrayList<Point> arrPhysical, arrEmotional, arrIntellectual, arrComposition, arrIntuitional, arrAesthetic, arrCognizance, arrSpirit;


    /**
     * Starts five days before currentDay and steps back one day at a time until the composite
     * value is at least 0.95 and the day before is lower, so the curve is rising into that day; it
     * returns only once such a day is found. That day count and the birthday go to
     * CommonUtils.getNextDate, and the result is formatted as dd/MM/yyyy.
     */
    public static String highPreviousBiorhythm(String birthday, int currentDay) {
        int sampleDay = currentDay - 5;
        while (true) {
            if (calculator(sampleDay, Type.Composition) >= 0.95
                    && calculator(sampleDay - 1, Type.Composition) < calculator(sampleDay, Type.Composition))
                break;
            sampleDay--;
        }
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(CommonUtils.getNextDate(birthday, sampleDay));
    }

    /**
     * Same backward scan, but stops at a composite value of at most 0.05 whose previous day is
     * equal or higher, so the curve is falling or flat into that day.
     */
    public static String lowPreviousBiorhythm(String birthday, int currentDay) {
        int sampleDay = currentDay - 5;
        while (true) {
            if (calculator(sampleDay, Type.Composition) <= 0.05
                    && calculator(sampleDay - 1, Type.Composition) >= calculator(sampleDay, Type.Composition))
                break;
            sampleDay--;
        }
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(CommonUtils.getNextDate(birthday, sampleDay));
    }

    /**
     * Integer form of the backward high scan: returns the day count itself instead of a date.
     */
    public static int highPreviousBiorhythm(int currentDay) {
        int sampleDay = currentDay - 5;
        while (true) {
            if (calculator(sampleDay, Type.Composition) >= 0.95
                    && calculator(sampleDay - 1 , Type.Composition) < calculator(sampleDay, Type.Composition))
                break;
            sampleDay--;
        }
        return sampleDay;
    }

    public static int lowPreviousBiorhythm(int currentDay) {
        int sampleDay = currentDay - 5;
        while (true) {
            if (calculator(sampleDay, Type.Composition) <= 0.05
                    && calculator(sampleDay - 1 , Type.Composition) >= calculator(sampleDay, Type.Composition))
                break;
            sampleDay--;
        }
        return sampleDay;
    }


    /**
     * Order matters: distanceOfPoint and timeBetweenPointInDaY must be set before updateChart
     * reads them. With itemSizeWidth 100, samples sit 25 px apart, so one day spans one item
     * width.
     */
    public Biorhythm(int itemSizeWidth, int itemSizeHeight, int currentDay, int halfOfTotalDay) {
        this.itemSizeWidth = itemSizeWidth;
        this.itemSizeHeight = itemSizeHeight;
        this.halfOfTotalDay = halfOfTotalDay;
        distanceOfPoint = (int) (itemSizeWidth * (1.0 / pointPerDay));
        timeBetweenPointInDaY = (float) (1.0 / pointPerDay);
        updateChart(currentDay);
    }


    /**
     * Rounds the 0 to 1 value to a whole percent; day 0 gives sin 0, so 0.5 and 50 for every type.
     */
    public static int calculatePercent(int day, Type type) {
        return Math.round(calculator(day,type) * 100);
    }

    /**
     * Picks the period for the type and returns the curve value; Composition is the mean of the
     * 23, 28 and 33 day curves.
     */
    public static float calculator(float day, Type type) {
        double value;
        switch (type) {
            case Physical:
                value = calculatorHelper(day,23);
                break;
            case Emotional:
                value = calculatorHelper(day,28);
                break;
            case Intellectual:
                value = calculatorHelper(day,33);
                break;
            case Composition:
                value = (calculatorHelper(day,23)
                        + calculatorHelper(day,28)
                        + calculatorHelper(day,33)) / 3;
                break;
            case Intuitional:
                value = calculatorHelper(day,38);
                break;
            case Aesthetic:
                value = calculatorHelper(day,43);
                break;
            case Cognizance:
                value = calculatorHelper(day,48);
                break;
            case Spirit:
                value = calculatorHelper(day,53);
                break;
            default:
                value = 0;
        }
        return (float) value;  // value bieu dien phan tram, khoang tu 0 toi 1
    }

    /**
     * Scales sin from -1..1 into 0..1. For day 7 and a 28 day period the angle is pi/2, giving
     * 1.0; at day 14 it is pi, giving 0.5.
     */
    private static double calculatorHelper(float day, int totalOfDay) {
        return Math.sin(day * 2 * Math.PI / totalOfDay) / 2 + 0.5;
    }

    /**
     * Forward scan: starts five days after currentDay and stops at the first day with a composite
     * value of at least 0.95 whose next day is lower, so the curve turns down after it.
     */
    public static int highBiorhythm(int currentDay) {
        int sampleDay = currentDay + 5;
        while (true) {
            if (calculator(sampleDay , Type.Composition) >= 0.95
                    && calculator(sampleDay + 1, Type.Composition) < calculator(sampleDay , Type.Composition))
                break;
            sampleDay++;
        }
        return sampleDay;
    }

    /**
     * Forward low scan: stops at the first day from currentDay + 5 with a composite value of at
     * most 0.05 whose next day is equal or higher.
     */
    public static int lowBiorhythm(int currentDay) {
        int sampleDay = currentDay + 5;
        while (true) {
            if (calculator(sampleDay , Type.Composition) <= 0.05
                    && calculator(sampleDay + 1, Type.Composition) >= calculator(sampleDay , Type.Composition))
                break;
            sampleDay++;

        }
        return sampleDay;
    }



    /**
     * Each getter returns the list built by the last updateChart; updateChart replaces the lists,
     * so a list fetched earlier keeps its old points.
     */
    public ArrayList<Point> getArrAesthetic() {
        return arrAesthetic;
    }

    public ArrayList<Point> getArrCognizance() {
        return arrCognizance;
    }

    public ArrayList<Point> getArrComposition() {
        return arrComposition;
    }

    public ArrayList<Point> getArrEmotional() {
        return arrEmotional;
    }

    public ArrayList<Point> getArrIntellectual() {
        return arrIntellectual;
    }

    public ArrayList<Point> getArrIntuitional() {
        return arrIntuitional;
    }

    public ArrayList<Point> getArrPhysical() {
        return arrPhysical;
    }

    public ArrayList<Point> getArrSpirit() {
        return arrSpirit;
    }


    public static enum Type {
        Physical,
        Emotional,
        Intellectual,
        Composition,
        Intuitional,
        Aesthetic,
        Cognizance,
        Spirit
    }

    /**
     * typeBiorhythm is either COMPOSITION or a cycle length used directly as the sine period. The
     * parameter halfOfTotalDay, not the field, sets the window. Y is inverted, so a value of 1
     * lands at pixel 0, the top of the item.
     */
    public ArrayList<Point> initArrPointInGraph(int currentDay, int halfOfTotalDay, int typeBiorhythm) {  // typeBiorhythm : loai lineChart can lay du lieu

        ArrayList<Point> arr = new ArrayList<>();
        int index = 0;
        float currentPointOfX;
        switch (typeBiorhythm) {

            case COMPOSITION:  // get composition data
                // Starts half a day (0.25 * 2) before currentDay - halfOfTotalDay, like the single
                // cycles. With halfOfTotalDay 3 the loop runs to just under currentDay + 4.5 and
                // yields 32 points.
                currentPointOfX = currentDay - halfOfTotalDay - (timeBetweenPointInDaY * (int) (pointPerDay / 2));
                while (currentPointOfX < (currentDay + halfOfTotalDay + 1.5)) {

                    double pointY = 1 - ( calculatorHelper(currentPointOfX, 23)
                            + calculatorHelper(currentPointOfX, 28) + calculatorHelper(currentPointOfX, 33)) / 3;

                    arr.add(new Point((int) (index * distanceOfPoint), (int) (pointY * itemSizeHeight)));
                    index++;
                    // A step of 0.25 day is exact in binary floating point, so the sum lands on
                    // each quarter day without drift.
                    currentPointOfX += timeBetweenPointInDaY;

                }

                break;

            default:

                // Starts half a day (0.25 * 2) before currentDay - halfOfTotalDay, like the
                // composition curve. With halfOfTotalDay 3 it yields 32 points, and its x
                // positions match composition.
                currentPointOfX = currentDay - halfOfTotalDay - (timeBetweenPointInDaY * (int) (pointPerDay / 2));
                while (currentPointOfX < (currentDay + halfOfTotalDay + 1.5)) {
                    float pointX = index * distanceOfPoint;
                    double pointY = (1 - (Math.sin(currentPointOfX * 2 * Math.PI / typeBiorhythm) / 2 + 0.5 ) ) * itemSizeHeight;
                    arr.add(new Point((int) pointX, (int) pointY));
                    index++;
                    currentPointOfX += timeBetweenPointInDaY;
                }
        }

        return arr;
    }


    /**
     * Rebuilds all eight lists for a new currentDay, using the halfOfTotalDay given to the
     * constructor; each call allocates new lists.
     */
    public void updateChart(int currentDay) {
        arrPhysical = initArrPointInGraph(currentDay, halfOfTotalDay, PHYSICAL);
        arrEmotional = initArrPointInGraph(currentDay, halfOfTotalDay, EMOTIONAL);
        arrIntellectual = initArrPointInGraph(currentDay, halfOfTotalDay, INTELLECTUAL);
        arrComposition = initArrPointInGraph(currentDay, halfOfTotalDay, COMPOSITION);
        arrIntuitional = initArrPointInGraph(currentDay, halfOfTotalDay, INTUITIONAL);
        arrAesthetic = initArrPointInGraph(currentDay, halfOfTotalDay, AESTHERIC);
        arrCognizance = initArrPointInGraph(currentDay, halfOfTotalDay, COGNIZANCE);
        arrSpirit = initArrPointInGraph(currentDay, halfOfTotalDay, SPIRIT);
    }

}
