/*
 * Holds fixed int arrays of ids, each paired with int constants that give positions inside the
 * array of the same name. A value at a position is read through the constant naming that position,
 * so a constant is only meaningful together with its own array. Some positions have no constant,
 * and one id can sit in several arrays at different positions. The final modifier fixes each array
 * reference but not its contents, so any element written at run time is seen by every reader.
 */
package app.res;

/**
 * Attribute id arrays and the indexes of their entries.
 */
public final class AttrIds {
    /**
     * Positions 0 to 7 of the eight-entry styleableMain. For example, styleableMain_3 = 3 selects
     * the fourth id, 2130903390.
     */
    public static final int styleableMain_0 = 0;
    public static final int styleableMain_1 = 1;
    public static final int styleableMain_2 = 2;
    public static final int styleableMain_3 = 3;
    public static final int styleableMain_4 = 4;
    public static final int styleableMain_5 = 5;
    public static final int styleableMain_6 = 6;
    public static final int styleableMain_7 = 7;

    /**
     * Positions in the two-entry styleableSecondary, where 1 is the last valid index.
     */
    public static final int styleableSecondary_0 = 0;
    public static final int styleableSecondary_1 = 1;

    /**
     * The only position in styleableTertiary, whose array holds a single id.
     */
    public static final int styleableTertiary_0 = 0;

    /**
     * Positions 0 to 16 of styleableExtended. Its array has 18 entries, so position 17 is a valid
     * index even though it has no constant.
     */
    public static final int styleableExtended_0 = 0;
    public static final int styleableExtended_1 = 1;
    public static final int styleableExtended_2 = 2;
    public static final int styleableExtended_3 = 3;
    public static final int styleableExtended_4 = 4;
    public static final int styleableExtended_5 = 5;
    public static final int styleableExtended_6 = 6;
    public static final int styleableExtended_7 = 7;
    public static final int styleableExtended_8 = 8;
    public static final int styleableExtended_9 = 9;
    public static final int styleableExtended_10 = 10;
    public static final int styleableExtended_11 = 11;
    public static final int styleableExtended_12 = 12;
    public static final int styleableExtended_13 = 13;
    public static final int styleableExtended_14 = 14;
    public static final int styleableExtended_15 = 15;
    public static final int styleableExtended_16 = 16;

    /**
     * Positions in the 42-entry styleableLarge. Position 38 has no constant but is a real slot, so
     * inserting or removing an array entry before it would move styleableLarge_39 to 41 onto
     * different ids.
     */
    public static final int styleableLarge_0 = 0;
    public static final int styleableLarge_1 = 1;
    public static final int styleableLarge_2 = 2;
    public static final int styleableLarge_3 = 3;
    public static final int styleableLarge_4 = 4;
    public static final int styleableLarge_5 = 5;
    public static final int styleableLarge_6 = 6;
    public static final int styleableLarge_7 = 7;
    public static final int styleableLarge_8 = 8;
    public static final int styleableLarge_9 = 9;
    public static final int styleableLarge_10 = 10;
    public static final int styleableLarge_11 = 11;
    public static final int styleableLarge_12 = 12;
    public static final int styleableLarge_13 = 13;
    public static final int styleableLarge_14 = 14;
    public static final int styleableLarge_15 = 15;
    public static final int styleableLarge_16 = 16;
    public static final int styleableLarge_17 = 17;
    public static final int styleableLarge_18 = 18;
    public static final int styleableLarge_19 = 19;
    public static final int styleableLarge_20 = 20;
    public static final int styleableLarge_21 = 21;
    public static final int styleableLarge_22 = 22;
    public static final int styleableLarge_23 = 23;
    public static final int styleableLarge_24 = 24;
    public static final int styleableLarge_25 = 25;
    public static final int styleableLarge_26 = 26;
    public static final int styleableLarge_27 = 27;
    public static final int styleableLarge_28 = 28;
    public static final int styleableLarge_29 = 29;
    public static final int styleableLarge_30 = 30;
    public static final int styleableLarge_31 = 31;
    public static final int styleableLarge_32 = 32;
    public static final int styleableLarge_33 = 33;
    public static final int styleableLarge_34 = 34;
    public static final int styleableLarge_35 = 35;
    public static final int styleableLarge_36 = 36;
    public static final int styleableLarge_37 = 37;
    public static final int styleableLarge_39 = 39;
    public static final int styleableLarge_40 = 40;
    public static final int styleableLarge_41 = 41;

    /**
     * Positions 0 to 6 of the seven-entry styleableSmall, with every entry named.
     */
    public static final int styleableSmall_0 = 0;
    public static final int styleableSmall_1 = 1;
    public static final int styleableSmall_2 = 2;
    public static final int styleableSmall_3 = 3;
    public static final int styleableSmall_4 = 4;
    public static final int styleableSmall_5 = 5;
    public static final int styleableSmall_6 = 6;

    /**
     * Both positions of the two-entry styleablePair.
     */
    public static final int styleablePair_0 = 0;
    public static final int styleablePair_1 = 1;

    /**
     * All three positions of styleableTriple.
     */
    public static final int styleableTriple_0 = 0;
    public static final int styleableTriple_1 = 1;
    public static final int styleableTriple_2 = 2;

    /**
     * Positions in the 20-entry styleableWide. Positions 10 to 12 and 17 have no constants, so the
     * named values jump from 9 to 13 and from 16 to 18.
     */
    public static final int styleableWide_0 = 0;
    public static final int styleableWide_1 = 1;
    public static final int styleableWide_2 = 2;
    public static final int styleableWide_3 = 3;
    public static final int styleableWide_4 = 4;
    public static final int styleableWide_5 = 5;
    public static final int styleableWide_6 = 6;
    public static final int styleableWide_7 = 7;
    public static final int styleableWide_8 = 8;
    public static final int styleableWide_9 = 9;
    public static final int styleableWide_13 = 13;
    public static final int styleableWide_14 = 14;
    public static final int styleableWide_15 = 15;
    public static final int styleableWide_16 = 16;
    public static final int styleableWide_18 = 18;
    public static final int styleableWide_19 = 19;

    /**
     * Both positions of the two-entry styleableDual.
     */
    public static final int styleableDual_0 = 0;
    public static final int styleableDual_1 = 1;

    /**
     * Both positions of the two-entry styleableSingle.
     */
    public static final int styleableSingle_0 = 0;
    public static final int styleableSingle_1 = 1;

    /**
     * Positions in the 17-entry styleableList. Positions 13 and 14 have no constants, so the named
     * values jump from 12 to 15.
     */
    public static final int styleableList_0 = 0;
    public static final int styleableList_1 = 1;
    public static final int styleableList_2 = 2;
    public static final int styleableList_3 = 3;
    public static final int styleableList_4 = 4;
    public static final int styleableList_5 = 5;
    public static final int styleableList_6 = 6;
    public static final int styleableList_7 = 7;
    public static final int styleableList_8 = 8;
    public static final int styleableList_9 = 9;
    public static final int styleableList_10 = 10;
    public static final int styleableList_11 = 11;
    public static final int styleableList_12 = 12;
    public static final int styleableList_15 = 15;
    public static final int styleableList_16 = 16;

    /**
     * The single position of the one-entry styleableLone.
     */
    public static final int styleableLone_0 = 0;

    /**
     * Only the last two of styleableGroup's ten positions are named. Positions 0 to 7 still exist
     * in the array and fix where 8 and 9 fall.
     */
    public static final int styleableGroup_8 = 8;
    public static final int styleableGroup_9 = 9;

    /**
     * All three positions of styleableFlags.
     */
    public static final int styleableFlags_0 = 0;
    public static final int styleableFlags_1 = 1;
    public static final int styleableFlags_2 = 2;

    /**
     * The single position of the one-entry styleableUnit.
     */
    public static final int styleableUnit_0 = 0;

    /**
     * Positions in the 21-entry styleableFrame. Positions 17 and 18 have no constants, so the
     * named values jump from 16 to 19.
     */
    public static final int styleableFrame_0 = 0;
    public static final int styleableFrame_1 = 1;
    public static final int styleableFrame_2 = 2;
    public static final int styleableFrame_3 = 3;
    public static final int styleableFrame_4 = 4;
    public static final int styleableFrame_5 = 5;
    public static final int styleableFrame_6 = 6;
    public static final int styleableFrame_7 = 7;
    public static final int styleableFrame_8 = 8;
    public static final int styleableFrame_9 = 9;
    public static final int styleableFrame_10 = 10;
    public static final int styleableFrame_11 = 11;
    public static final int styleableFrame_12 = 12;
    public static final int styleableFrame_13 = 13;
    public static final int styleableFrame_14 = 14;
    public static final int styleableFrame_15 = 15;
    public static final int styleableFrame_16 = 16;
    public static final int styleableFrame_19 = 19;
    public static final int styleableFrame_20 = 20;

    /**
     * All three positions of styleableBorder.
     */
    public static final int styleableBorder_0 = 0;
    public static final int styleableBorder_1 = 1;
    public static final int styleableBorder_2 = 2;

    /**
     * Positions in the ten-entry styleableRange. Positions 0 and 5 have no constants, so the first
     * named value is 1 and the next after 4 is 6.
     */
    public static final int styleableRange_1 = 1;
    public static final int styleableRange_2 = 2;
    public static final int styleableRange_3 = 3;
    public static final int styleableRange_4 = 4;
    public static final int styleableRange_6 = 6;
    public static final int styleableRange_7 = 7;
    public static final int styleableRange_8 = 8;
    public static final int styleableRange_9 = 9;

    /**
     * Positions 0 to 9, one for each of styleableShadow's ten entries.
     */
    public static final int styleableShadow_0 = 0;
    public static final int styleableShadow_1 = 1;
    public static final int styleableShadow_2 = 2;
    public static final int styleableShadow_3 = 3;
    public static final int styleableShadow_4 = 4;
    public static final int styleableShadow_5 = 5;
    public static final int styleableShadow_6 = 6;
    public static final int styleableShadow_7 = 7;
    public static final int styleableShadow_8 = 8;
    public static final int styleableShadow_9 = 9;

    /**
     * Both positions of the two-entry styleableIcon.
     */
    public static final int styleableIcon_0 = 0;
    public static final int styleableIcon_1 = 1;

    /**
     * Positions of styleableLabel. Its array holds the same ids in the same order as
     * styleableIcon, so the values agree, but each constant still belongs with its own array.
     */
    public static final int styleableLabel_0 = 0;
    public static final int styleableLabel_1 = 1;

    /**
     * Both positions of styleableMargin.
     */
    public static final int styleableMargin_0 = 0;
    public static final int styleableMargin_1 = 1;

    /**
     * All three positions of styleablePadding.
     */
    public static final int styleablePadding_0 = 0;
    public static final int styleablePadding_1 = 1;
    public static final int styleablePadding_2 = 2;

    /**
     * All three positions of styleableOffset.
     */
    public static final int styleableOffset_0 = 0;
    public static final int styleableOffset_1 = 1;
    public static final int styleableOffset_2 = 2;

    /**
     * All three positions of styleableStroke.
     */
    public static final int styleableStroke_0 = 0;
    public static final int styleableStroke_1 = 1;
    public static final int styleableStroke_2 = 2;

    /**
     * Positions 0 to 10, one for each of styleableColor's eleven entries.
     */
    public static final int styleableColor_0 = 0;
    public static final int styleableColor_1 = 1;
    public static final int styleableColor_2 = 2;
    public static final int styleableColor_3 = 3;
    public static final int styleableColor_4 = 4;
    public static final int styleableColor_5 = 5;
    public static final int styleableColor_6 = 6;
    public static final int styleableColor_7 = 7;
    public static final int styleableColor_8 = 8;
    public static final int styleableColor_9 = 9;
    public static final int styleableColor_10 = 10;

    /**
     * The single position of the one-entry styleableAlpha.
     */
    public static final int styleableAlpha_0 = 0;

    /**
     * The single position of the one-entry styleableScale.
     */
    public static final int styleableScale_0 = 0;

    /**
     * Positions 0 to 9, one for each of styleableAnimation's ten entries.
     */
    public static final int styleableAnimation_0 = 0;
    public static final int styleableAnimation_1 = 1;
    public static final int styleableAnimation_2 = 2;
    public static final int styleableAnimation_3 = 3;
    public static final int styleableAnimation_4 = 4;
    public static final int styleableAnimation_5 = 5;
    public static final int styleableAnimation_6 = 6;
    public static final int styleableAnimation_7 = 7;
    public static final int styleableAnimation_8 = 8;
    public static final int styleableAnimation_9 = 9;

    /**
     * Positions 0 to 7, one for each of styleableTheme's eight entries.
     */
    public static final int styleableTheme_0 = 0;
    public static final int styleableTheme_1 = 1;
    public static final int styleableTheme_2 = 2;
    public static final int styleableTheme_3 = 3;
    public static final int styleableTheme_4 = 4;
    public static final int styleableTheme_5 = 5;
    public static final int styleableTheme_6 = 6;
    public static final int styleableTheme_7 = 7;

    /**
     * Positions in the 16-entry styleableState. Positions 11, 13 and 15 have no constants, so
     * after 10 only the even indexes 12 and 14 are named.
     */
    public static final int styleableState_0 = 0;
    public static final int styleableState_1 = 1;
    public static final int styleableState_2 = 2;
    public static final int styleableState_3 = 3;
    public static final int styleableState_4 = 4;
    public static final int styleableState_5 = 5;
    public static final int styleableState_6 = 6;
    public static final int styleableState_7 = 7;
    public static final int styleableState_8 = 8;
    public static final int styleableState_9 = 9;
    public static final int styleableState_10 = 10;
    public static final int styleableState_12 = 12;
    public static final int styleableState_14 = 14;

    /**
     * The single position of the one-entry styleableHint.
     */
    public static final int styleableHint_0 = 0;

    /**
     * Positions in the 65-entry styleableText. Positions 55 and 56 have no constants, so the named
     * values jump from 54 to 57 and run on to 64, the last slot.
     */
    public static final int styleableText_0 = 0;
    public static final int styleableText_1 = 1;
    public static final int styleableText_2 = 2;
    public static final int styleableText_3 = 3;
    public static final int styleableText_4 = 4;
    public static final int styleableText_5 = 5;
    public static final int styleableText_6 = 6;
    public static final int styleableText_7 = 7;
    public static final int styleableText_8 = 8;
    public static final int styleableText_9 = 9;
    public static final int styleableText_10 = 10;
    public static final int styleableText_11 = 11;
    public static final int styleableText_12 = 12;
    public static final int styleableText_13 = 13;
    public static final int styleableText_14 = 14;
    public static final int styleableText_15 = 15;
    public static final int styleableText_16 = 16;
    public static final int styleableText_17 = 17;
    public static final int styleableText_18 = 18;
    public static final int styleableText_19 = 19;
    public static final int styleableText_20 = 20;
    public static final int styleableText_21 = 21;
    public static final int styleableText_22 = 22;
    public static final int styleableText_23 = 23;
    public static final int styleableText_24 = 24;
    public static final int styleableText_25 = 25;
    public static final int styleableText_26 = 26;
    public static final int styleableText_27 = 27;
    public static final int styleableText_28 = 28;
    public static final int styleableText_29 = 29;
    public static final int styleableText_30 = 30;
    public static final int styleableText_31 = 31;
    public static final int styleableText_32 = 32;
    public static final int styleableText_33 = 33;
    public static final int styleableText_34 = 34;
    public static final int styleableText_35 = 35;
    public static final int styleableText_36 = 36;
    public static final int styleableText_37 = 37;
    public static final int styleableText_38 = 38;
    public static final int styleableText_39 = 39;
    public static final int styleableText_40 = 40;
    public static final int styleableText_41 = 41;
    public static final int styleableText_42 = 42;
    public static final int styleableText_43 = 43;
    public static final int styleableText_44 = 44;
    public static final int styleableText_45 = 45;
    public static final int styleableText_46 = 46;
    public static final int styleableText_47 = 47;
    public static final int styleableText_48 = 48;
    public static final int styleableText_49 = 49;
    public static final int styleableText_50 = 50;
    public static final int styleableText_51 = 51;
    public static final int styleableText_52 = 52;
    public static final int styleableText_53 = 53;
    public static final int styleableText_54 = 54;
    public static final int styleableText_57 = 57;
    public static final int styleableText_58 = 58;
    public static final int styleableText_59 = 59;
    public static final int styleableText_60 = 60;
    public static final int styleableText_61 = 61;
    public static final int styleableText_62 = 62;
    public static final int styleableText_63 = 63;
    public static final int styleableText_64 = 64;

    /**
     * All three positions of styleableEdge.
     */
    public static final int styleableEdge_0 = 0;
    public static final int styleableEdge_1 = 1;
    public static final int styleableEdge_2 = 2;

    /**
     * Every array in this class lists its ids in ascending numeric order. The position constants
     * depend on this exact order, so a reorder changes which id each constant selects.
     */
    public static final int styleableMain[] = {16842964, 16843919, 16844096, 2130903390, 2130903411, 2130903644, 2130903645, 2130903914};

    /**
     * Two consecutive ids, read through the two styleableSecondary constants.
     */
    public static final int styleableSecondary[] = {2130903641, 2130903642};

    /**
     * A single id, read at position 0.
     */
    public static final int styleableTertiary[] = {2130903531};

    /**
     * Holds 18 ids. Its last two, 2130903842 and 2130903845, also appear in styleableLarge,
     * styleableList, styleableFrame, styleableMargin and styleableText, each time at a different
     * position.
     */
    public static final int styleableExtended[] = {16843039, 16843840, 2130903113, 2130903124, 2130903125, 2130903126, 2130903127, 2130903128, 2130903130, 2130903131, 2130903132, 2130903481, 2130903774, 2130903776, 2130903777, 2130903780, 2130903842, 2130903845};

    /**
     * Holds 42 ids. Here 2130903842 sits at position 37, reached through styleableLarge_37, while
     * the same id is at position 0 in styleableMargin, so a constant from one array cannot index
     * another.
     */
    public static final int styleableLarge[] = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903184, 2130903185, 2130903188, 2130903189, 2130903191, 2130903192, 2130903193, 2130903195, 2130903196, 2130903197, 2130903198, 2130903199, 2130903200, 2130903201, 2130903206, 2130903207, 2130903208, 2130903210, 2130903224, 2130903225, 2130903226, 2130903227, 2130903228, 2130903229, 2130903230, 2130903402, 2130903493, 2130903505, 2130903510, 2130903826, 2130903842, 2130903845, 2130903854, 2130903989, 2130903993};

    /**
     * Holds seven ids. Its entries at positions 4 and 6 are also positions 1 and 2 of
     * styleableBorder.
     */
    public static final int styleableSmall[] = {2130903183, 2130903202, 2130903203, 2130903204, 2130903840, 2130903860, 2130903861};

    /**
     * Two ids, both named by the styleablePair constants.
     */
    public static final int styleablePair[] = {2130903220, 2130903223};

    /**
     * Three ids. The middle one, 2130903704, is also the sole entry of styleableAlpha.
     */
    public static final int styleableTriple[] = {2130903221, 2130903704, 2130903841};

    /**
     * Holds 20 ids. The three at positions 10 to 12 and the one at 17 can only be reached by a
     * literal index.
     */
    public static final int styleableWide[] = {2130903235, 2130903236, 2130903284, 2130903413, 2130903414, 2130903415, 2130903416, 2130903417, 2130903418, 2130903419, 2130903422, 2130903477, 2130903715, 2130903831, 2130903833, 2130903915, 2130904014, 2130904016, 2130904017, 2130904027};

    /**
     * Two consecutive ids, read through the styleableDual constants.
     */
    public static final int styleableDual[] = {2130903577, 2130903578};

    /**
     * Two consecutive ids. The first, 2130903122, is also the only entry of styleableLone.
     */
    public static final int styleableSingle[] = {2130903122, 2130903123};

    /**
     * Holds 17 ids. It starts with 16842766, the same first entry as styleableText.
     */
    public static final int styleableList[] = {16842766, 2130903113, 2130903114, 2130903133, 2130903390, 2130903402, 2130903428, 2130903429, 2130903493, 2130903503, 2130903714, 2130903809, 2130903826, 2130903842, 2130903845, 2130903854, 2130904063};

    /**
     * One id, shared with position 0 of styleableSingle.
     */
    public static final int styleableLone[] = {2130903122};

    /**
     * Holds ten ids. Only the last two are reached through named constants.
     */
    public static final int styleableGroup[] = {16842927, 2130903436, 2130903437, 2130903438, 2130903439, 2130903440, 2130903441, 2130903442, 2130903545, 2130903648};

    /**
     * Three ids, read at positions 0 to 2.
     */
    public static final int styleableFlags[] = {16843017, 16843264, 2130903478};

    /**
     * A single id, read at position 0.
     */
    public static final int styleableUnit[] = {16843296};

    /**
     * Holds 21 ids. It starts with 16842964, the same first entry as styleableMain, and its
     * positions 1 to 4 hold the same four consecutive ids that open styleableShadow.
     */
    public static final int styleableFrame[] = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903113, 2130903114, 2130903293, 2130903390, 2130903504, 2130903506, 2130903507, 2130903508, 2130903511, 2130903512, 2130903826, 2130903842, 2130903845, 2130903916, 2130903917};

    /**
     * Three ids, two of which are shared with styleableSmall.
     */
    public static final int styleableBorder[] = {2130903182, 2130903840, 2130903861};

    /**
     * Holds ten ids. The last three are consecutive values at positions 7 to 9.
     */
    public static final int styleableRange[] = {16843277, 2130903349, 2130903350, 2130903351, 2130903352, 2130903762, 2130903815, 2130904094, 2130904095, 2130904096};

    /**
     * Holds ten ids. The first four match positions 1 to 4 of styleableFrame.
     */
    public static final int styleableShadow[] = {16843191, 16843192, 16843193, 16843194, 2130903529, 2130903538, 2130903539, 2130903546, 2130903547, 2130903551};

    /**
     * Two ids, read at positions 0 and 1.
     */
    public static final int styleableIcon[] = {2130903163, 2130904064};

    /**
     * Same contents as styleableIcon, but a separate array object, so == between the two is false.
     */
    public static final int styleableLabel[] = {2130903163, 2130904064};

    /**
     * Exactly the two ids 2130903842 and 2130903845 that recur across several other arrays.
     */
    public static final int styleableMargin[] = {2130903842, 2130903845};

    /**
     * Three ids. It shares its last two with styleableOffset and differs only in the first entry.
     */
    public static final int styleablePadding[] = {16843958, 16844159, 2130903647};

    /**
     * Its first id, 16842804, is also the first entry of styleableLarge and styleableEdge.
     */
    public static final int styleableOffset[] = {16842804, 16844159, 2130903647};

    /**
     * Three ids, read at positions 0 to 2.
     */
    public static final int styleableStroke[] = {2130903757, 2130903921, 2130904015};

    /**
     * Holds eleven ids. Position 8, 2130903551, is also the last entry of styleableShadow.
     */
    public static final int styleableColor[] = {2130903113, 2130903390, 2130903528, 2130903533, 2130903534, 2130903537, 2130903549, 2130903550, 2130903551, 2130903563, 2130903719};

    /**
     * A single id, read at position 0.
     */
    public static final int styleableAlpha[] = {2130903704};

    /**
     * A single id, read at position 0.
     */
    public static final int styleableScale[] = {2130903129};

    /**
     * Ten ids running from 2130903288 to 2130903298, except 2130903293, which sits at position 8
     * of styleableFrame.
     */
    public static final int styleableAnimation[] = {2130903288, 2130903289, 2130903290, 2130903291, 2130903292, 2130903294, 2130903295, 2130903296, 2130903297, 2130903298};

    /**
     * Holds eight ids. The first, 16843039, also appears in styleableExtended, styleableLarge and
     * styleableText.
     */
    public static final int styleableTheme[] = {16843039, 2130903074, 2130903090, 2130903110, 2130903113, 2130903114, 2130903390, 2130903710};

    /**
     * Holds 16 ids. The ones at positions 11, 13 and 15 have no named constant.
     */
    public static final int styleableState[] = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903466, 2130903475, 2130903964, 2130903992};

    /**
     * A single id, read at position 0.
     */
    public static final int styleableHint[] = {2130903990};

    /**
     * Holds 65 ids, the longest array in this class. The two at positions 55 and 56 have no named
     * constant.
     */
    public static final int styleableText[] = {16842766, 16842906, 16843039, 16843071, 16843088, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903147, 2130903148, 2130903149, 2130903299, 2130903300, 2130903301, 2130903302, 2130903303, 2130903304, 2130903394, 2130903395, 2130903396, 2130903397, 2130903398, 2130903399, 2130903403, 2130903404, 2130903405, 2130903406, 2130903407, 2130903408, 2130903409, 2130903412, 2130903488, 2130903489, 2130903490, 2130903491, 2130903496, 2130903497, 2130903498, 2130903499, 2130903784, 2130903785, 2130903786, 2130903787, 2130903788, 2130903797, 2130903798, 2130903799, 2130903805, 2130903806, 2130903807, 2130903842, 2130903845, 2130903901, 2130903902, 2130903903, 2130903904, 2130903905, 2130903925, 2130903926, 2130903927};

    /**
     * Three ids, read at positions 0 to 2.
     */
    public static final int styleableEdge[] = {16842804, 2130903400, 2130903401};

}
