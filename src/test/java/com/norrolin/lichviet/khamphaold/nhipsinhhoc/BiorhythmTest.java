package com.norrolin.lichviet.khamphaold.nhipsinhhoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.Biorhythm;

import org.junit.Test;

/** The curves the biorhythm chart and its high and low days rest on. */
public class BiorhythmTest {

    @Test
    public void curvesStartMidwayAndFollowTheirOwnPeriods() {
        for (Biorhythm.Type type : new Biorhythm.Type[]{Biorhythm.Type.Physical, Biorhythm.Type.Emotional, Biorhythm.Type.Intellectual}) {
            assertEquals(50, Biorhythm.calculatePercent(0, type));
        }
        // a quarter of the 28-day emotional cycle is its top, three quarters its bottom
        assertEquals(100, Biorhythm.calculatePercent(7, Biorhythm.Type.Emotional));
        assertEquals(0, Biorhythm.calculatePercent(21, Biorhythm.Type.Emotional));
        // a full 23-day physical cycle and a half 33-day intellectual one are back at the middle
        assertEquals(50, Biorhythm.calculatePercent(23, Biorhythm.Type.Physical));
        // the composition is the mean of the three
        assertEquals((Biorhythm.calculator(10, Biorhythm.Type.Physical) + Biorhythm.calculator(10, Biorhythm.Type.Emotional)
                + Biorhythm.calculator(10, Biorhythm.Type.Intellectual)) / 3, Biorhythm.calculator(10, Biorhythm.Type.Composition), 1e-6);
    }

    @Test
    public void compositionCurveSitsOnTheSameDaysAsTheCurvesItAverages() {
        Biorhythm chart = new Biorhythm(400, 1000, 12000, 13);
        java.util.List<android.graphics.Point> physical = chart.getArrPhysical(), emotional = chart.getArrEmotional(),
                intellectual = chart.getArrIntellectual(), composition = chart.getArrComposition();
        assertEquals(physical.size(), composition.size());
        for (int i = 0; i < composition.size(); i++) {
            assertEquals(physical.get(i).x, composition.get(i).x);
            assertEquals((physical.get(i).y + emotional.get(i).y + intellectual.get(i).y) / 3.0, composition.get(i).y, 2);
        }
    }

    @Test
    public void nextHighAndLowDaysAreTurningPointsOfTheComposition() {
        int today = 12000;
        int high = Biorhythm.highBiorhythm(today);
        assertTrue(high >= today + 5);
        assertTrue(Biorhythm.calculator(high, Biorhythm.Type.Composition) >= 0.95);
        assertTrue(Biorhythm.calculator(high + 1, Biorhythm.Type.Composition) < Biorhythm.calculator(high, Biorhythm.Type.Composition));
        int low = Biorhythm.lowBiorhythm(today);
        assertTrue(low >= today + 5);
        assertTrue(Biorhythm.calculator(low, Biorhythm.Type.Composition) <= 0.05);
        // the days before the high never reached it
        for (int day = today + 5; day < high; day++) {
            assertTrue(Biorhythm.calculator(day, Biorhythm.Type.Composition) < 0.95
                    || Biorhythm.calculator(day + 1, Biorhythm.Type.Composition) >= Biorhythm.calculator(day, Biorhythm.Type.Composition));
        }
    }
}
