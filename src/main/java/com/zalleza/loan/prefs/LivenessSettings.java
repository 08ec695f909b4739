/*
 * A single enum instance reads two values from the default shared preferences on each call, with
 * no caching. The difficulty string is mapped to a level from 1 to 4. A list of action names
 * separated by spaces becomes an array of indices into MOTIONS.
 */
package com.zalleza.loan.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalleza.loan.liveness.common.LivenessConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The liveness check's settings from the app's preferences: its difficulty and the actions it asks
 * for, in order.
 */
public enum LivenessSettings {
    INSTANCE;

    public static final int DIFFICULTY_EASY = 1;
    public static final int DIFFICULTY_NORMAL = 2;
    public static final int DIFFICULTY_HARD = 3;
    public static final int DIFFICULTY_HELL = 4;

    /** The actions by number: 0 blink, 1 open the mouth, 2 nod, 3 shake the head. */
    public static final String[] MOTIONS = {"BLINK", "MOUTH", "NOD", "YAW"};

    /**
     * Only the exact strings easy, hard and hell are matched, case-sensitively. Any other stored
     * string gives DIFFICULTY_NORMAL.
     */
    public int getDifficulty(Context context) {
        String complexity = prefs(context).getString(LivenessConstants.COMPLEXITY, LivenessConstants.NORMAL);
        switch (complexity) {
            case "easy":
                return DIFFICULTY_EASY;
            case "hard":
                return DIFFICULTY_HARD;
            case "hell":
                return DIFFICULTY_HELL;
            default:
                return DIFFICULTY_NORMAL;
        }
    }

    /** The actions of the "detectList" preference (names separated by spaces), all four unless set. */
    public int[] getSequencesInt(Context context) {
        int[] sequence = parse(prefs(context).getString(LivenessConstants.DETECT_LIST, LivenessConstants.ACTION_LIST));
        // When the stored list names no known action, for example an empty string, the result
        // falls back to parsing ACTION_LIST.
        return sequence.length > 0 ? sequence : parse(LivenessConstants.ACTION_LIST);
    }

    /**
     * Matches each token against MOTIONS, ignoring case. Order and duplicates are kept and unknown
     * tokens are dropped. For example, "nod  Blink foo NOD" gives [2, 0, 2], and an empty string
     * gives an empty array.
     */
    private static int[] parse(String names) {
        List<Integer> motions = new ArrayList<>();
        for (String name : names.trim().split("\\s+")) {
            for (int i = 0; i < MOTIONS.length; i++) {
                if (MOTIONS[i].equalsIgnoreCase(name)) {
                    motions.add(i);
                }
            }
        }
        int[] sequence = new int[motions.size()];
        for (int i = 0; i < sequence.length; i++) {
            sequence[i] = motions.get(i);
        }
        return sequence;
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
