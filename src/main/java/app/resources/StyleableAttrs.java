/*
 * Holds twenty-seven constant int arrays of attribute ids and, for each, int constants that give
 * positions inside them. A value is read by pairing an array with one of its own index constants;
 * for example, eighthAttrSet[eighthAttrSetIndex2] yields 16843118. The class has no methods and no
 * state beyond these static finals. The index constants are interleaved across sets, so their
 * order in the source carries no meaning; only each constant's value counts.
 */
package app.resources;

// Styleable attribute sets; each ...Index constant is a position within the set it is named after.
final public class StyleableAttrs {
    
    /**
     * fourthAttrSet has six entries, so its valid positions are 0 to 5; there are constants for 0,
     * 2, 3, 4 and 5 but none for 1, and position 3 selects 2130968855. Index constants are
     * compile-time constants, so Java copies their values into every class that uses them, and a
     * changed value takes effect only in classes that are recompiled.
     */
    public final static int fourthAttrSetIndex3 = 3;
    /**
     * tenthAttrSet has 125 entries, positions 0 to 124. Its constants cover 0, 1, 84 and 114
     * through 124, so tenthAttrSetIndex124 names the last entry, 2130969128, and position 116 here
     * selects 2130969120.
     */
    public final static int tenthAttrSetIndex116 = 116;
    /**
     * seventeenthAttrSet has 23 entries, and each position from 0 to 22 has its own constant;
     * position 12 selects 16843375.
     */
    public final static int seventeenthAttrSetIndex12 = 12;
    public final static int twentyThirdAttrSetIndex5 = 5;
    public final static int fourthAttrSetIndex4 = 4;
    public final static int tenthAttrSetIndex117 = 117;
    public final static int seventeenthAttrSetIndex13 = 13;
    public final static int twentyThirdAttrSetIndex10 = 10;
    public final static int fourthAttrSetIndex5 = 5;
    public final static int tenthAttrSetIndex118 = 118;
    public final static int seventeenthAttrSetIndex14 = 14;
    public final static int twentyThirdAttrSetIndex11 = 11;
    public final static int tenthAttrSetIndex119 = 119;
    public final static int seventeenthAttrSetIndex15 = 15;
    public final static int twentyThirdAttrSetIndex12 = 12;
    /**
     * Positions belong to one set only: fifthAttrSetIndex0 and eleventhAttrSetIndex0 are both 0,
     * yet one reads 16842994 from fifthAttrSet and the other reads 2130968614 from
     * eleventhAttrSet. An index constant is therefore meaningful only with the array in its name.
     */
    public final static int fifthAttrSetIndex0 = 0;
    public final static int tenthAttrSetIndex120 = 120;
    public final static int seventeenthAttrSetIndex16 = 16;
    public final static int twentyThirdAttrSetIndex13 = 13;
    public final static int fifthAttrSetIndex1 = 1;
    public final static int tenthAttrSetIndex121 = 121;
    public final static int seventeenthAttrSetIndex17 = 17;
    public final static int twentyThirdAttrSetIndex14 = 14;
    public final static int fifthAttrSetIndex2 = 2;
    public final static int tenthAttrSetIndex122 = 122;
    public final static int seventeenthAttrSetIndex18 = 18;
    public final static int twentyThirdAttrSetIndex15 = 15;
    public final static int fifthAttrSetIndex3 = 3;
    public final static int tenthAttrSetIndex123 = 123;
    public final static int seventeenthAttrSetIndex19 = 19;
    public final static int fifthAttrSetIndex4 = 4;
    public final static int tenthAttrSetIndex124 = 124;
    public final static int seventeenthAttrSetIndex20 = 20;
    /**
     * twentyFourthAttrSet has 30 entries, with constants for 0 and for 2 through 29; position 1
     * has none. The same value can sit at different positions in different sets: 2130968735 is at
     * 5 here and at 3 in firstAttrSet. Constants therefore cannot be swapped between sets, even
     * where their contents overlap.
     */
    public final static int twentyFourthAttrSetIndex0 = 0;
    public final static int fifthAttrSetIndex5 = 5;
    public final static int seventeenthAttrSetIndex21 = 21;
    public final static int twentyFourthAttrSetIndex2 = 2;
    public final static int fifthAttrSetIndex6 = 6;
    public final static int eleventhAttrSetIndex0 = 0;
    public final static int seventeenthAttrSetIndex22 = 22;
    public final static int twentyFourthAttrSetIndex3 = 3;
    public final static int fifthAttrSetIndex7 = 7;
    public final static int twentyFourthAttrSetIndex4 = 4;
    public final static int twelfthAttrSetIndex0 = 0;
    /**
     * eighteenthAttrSet has nine entries, but only positions 1, 5, 7 and 8 are named. Likewise,
     * fourteenthAttrSet names 0 and 3 of its four, nineteenthAttrSet names 0 and 2 of its three,
     * and twentyFifthAttrSet names 0 and 4 of its five.
     */
    public final static int eighteenthAttrSetIndex1 = 1;
    public final static int twentyFourthAttrSetIndex5 = 5;
    /**
     * sixthAttrSet has four entries but constants only for positions 1 to 3, so its first value,
     * 16843033, has no named position.
     */
    public final static int sixthAttrSetIndex1 = 1;
    public final static int twelfthAttrSetIndex1 = 1;
    public final static int eighteenthAttrSetIndex5 = 5;
    public final static int twentyFourthAttrSetIndex6 = 6;
    public final static int sixthAttrSetIndex2 = 2;
    public final static int twelfthAttrSetIndex2 = 2;
    public final static int eighteenthAttrSetIndex7 = 7;
    public final static int twentyFourthAttrSetIndex7 = 7;
    public final static int sixthAttrSetIndex3 = 3;
    public final static int twelfthAttrSetIndex3 = 3;
    public final static int eighteenthAttrSetIndex8 = 8;
    public final static int twentyFourthAttrSetIndex8 = 8;
    public final static int twentyFourthAttrSetIndex9 = 9;
    public final static int seventhAttrSetIndex0 = 0;
    public final static int thirteenthAttrSetIndex0 = 0;
    public final static int nineteenthAttrSetIndex0 = 0;
    public final static int twentyFourthAttrSetIndex10 = 10;
    public final static int seventhAttrSetIndex1 = 1;
    public final static int thirteenthAttrSetIndex1 = 1;
    public final static int nineteenthAttrSetIndex2 = 2;
    public final static int twentyFourthAttrSetIndex11 = 11;
    public final static int seventhAttrSetIndex2 = 2;
    public final static int thirteenthAttrSetIndex2 = 2;
    public final static int twentyFourthAttrSetIndex12 = 12;
    public final static int seventhAttrSetIndex3 = 3;
    public final static int thirteenthAttrSetIndex3 = 3;
    public final static int twentiethAttrSetIndex0 = 0;
    public final static int twentyFourthAttrSetIndex13 = 13;
    public final static int thirteenthAttrSetIndex4 = 4;
    public final static int twentiethAttrSetIndex1 = 1;
    public final static int twentyFourthAttrSetIndex14 = 14;
    public final static int eighthAttrSetIndex0 = 0;
    public final static int thirteenthAttrSetIndex5 = 5;
    public final static int twentyFourthAttrSetIndex15 = 15;
    public final static int eighthAttrSetIndex1 = 1;
    public final static int thirteenthAttrSetIndex6 = 6;
    /**
     * twentyFirstAttrSet has 17 entries, and every position from 0 to 16 has a constant.
     */
    public final static int twentyFirstAttrSetIndex0 = 0;
    public final static int twentyFourthAttrSetIndex16 = 16;
    public final static int eighthAttrSetIndex2 = 2;
    public final static int thirteenthAttrSetIndex7 = 7;
    public final static int twentyFirstAttrSetIndex1 = 1;
    public final static int twentyFourthAttrSetIndex17 = 17;
    public final static int eighthAttrSetIndex3 = 3;
    public final static int thirteenthAttrSetIndex8 = 8;
    public final static int twentyFirstAttrSetIndex2 = 2;
    public final static int twentyFourthAttrSetIndex18 = 18;
    public final static int eighthAttrSetIndex4 = 4;
    public final static int twentyFirstAttrSetIndex3 = 3;
    public final static int twentyFourthAttrSetIndex19 = 19;
    /**
     * firstAttrSet holds 29 entries, positions 0 to 28, and 18 of them have constants. The unnamed
     * positions are 4 to 6, 8, 11, 16, 18, 19, 21, 23 and 24. firstAttrSetIndex28 names the last
     * entry, 2130969104.
     */
    public final static int firstAttrSetIndex0 = 0;
    public final static int eighthAttrSetIndex5 = 5;
    public final static int fourteenthAttrSetIndex0 = 0;
    public final static int twentyFirstAttrSetIndex4 = 4;
    public final static int twentyFourthAttrSetIndex20 = 20;
    public final static int firstAttrSetIndex1 = 1;
    public final static int eighthAttrSetIndex6 = 6;
    public final static int fourteenthAttrSetIndex3 = 3;
    public final static int twentyFirstAttrSetIndex5 = 5;
    public final static int twentyFourthAttrSetIndex21 = 21;
    public final static int firstAttrSetIndex2 = 2;
    public final static int twentyFirstAttrSetIndex6 = 6;
    public final static int twentyFourthAttrSetIndex22 = 22;
    public final static int firstAttrSetIndex3 = 3;
    /**
     * ninthAttrSet has 21 entries; its constants cover 1 to 14 plus 17 and 18, which leaves
     * positions 0, 15, 16, 19 and 20 unnamed.
     */
    public final static int ninthAttrSetIndex1 = 1;
    public final static int fifteenthAttrSetIndex0 = 0;
    public final static int twentyFirstAttrSetIndex7 = 7;
    public final static int twentyFourthAttrSetIndex23 = 23;
    public final static int firstAttrSetIndex7 = 7;
    public final static int ninthAttrSetIndex2 = 2;
    public final static int fifteenthAttrSetIndex1 = 1;
    public final static int twentyFirstAttrSetIndex8 = 8;
    public final static int twentyFourthAttrSetIndex24 = 24;
    public final static int firstAttrSetIndex9 = 9;
    public final static int ninthAttrSetIndex3 = 3;
    public final static int twentyFirstAttrSetIndex9 = 9;
    public final static int twentyFourthAttrSetIndex25 = 25;
    public final static int firstAttrSetIndex10 = 10;
    public final static int ninthAttrSetIndex4 = 4;
    public final static int sixteenthAttrSetIndex0 = 0;
    public final static int twentyFirstAttrSetIndex10 = 10;
    public final static int twentyFourthAttrSetIndex26 = 26;
    public final static int firstAttrSetIndex12 = 12;
    public final static int ninthAttrSetIndex5 = 5;
    public final static int sixteenthAttrSetIndex1 = 1;
    public final static int twentyFirstAttrSetIndex11 = 11;
    public final static int twentyFourthAttrSetIndex27 = 27;
    public final static int firstAttrSetIndex13 = 13;
    public final static int ninthAttrSetIndex6 = 6;
    public final static int sixteenthAttrSetIndex2 = 2;
    public final static int twentyFirstAttrSetIndex12 = 12;
    public final static int twentyFourthAttrSetIndex28 = 28;
    public final static int firstAttrSetIndex14 = 14;
    public final static int ninthAttrSetIndex7 = 7;
    public final static int sixteenthAttrSetIndex3 = 3;
    public final static int twentyFirstAttrSetIndex13 = 13;
    public final static int twentyFourthAttrSetIndex29 = 29;
    public final static int firstAttrSetIndex15 = 15;
    public final static int ninthAttrSetIndex8 = 8;
    public final static int sixteenthAttrSetIndex4 = 4;
    public final static int twentyFirstAttrSetIndex14 = 14;
    public final static int firstAttrSetIndex17 = 17;
    public final static int ninthAttrSetIndex9 = 9;
    public final static int sixteenthAttrSetIndex5 = 5;
    public final static int twentyFirstAttrSetIndex15 = 15;
    public final static int twentyFifthAttrSetIndex0 = 0;
    public final static int firstAttrSetIndex20 = 20;
    public final static int ninthAttrSetIndex10 = 10;
    public final static int twentyFirstAttrSetIndex16 = 16;
    public final static int twentyFifthAttrSetIndex4 = 4;
    public final static int firstAttrSetIndex22 = 22;
    public final static int ninthAttrSetIndex11 = 11;
    public final static int seventeenthAttrSetIndex0 = 0;
    public final static int firstAttrSetIndex25 = 25;
    public final static int ninthAttrSetIndex12 = 12;
    public final static int seventeenthAttrSetIndex1 = 1;
    public final static int twentySecondAttrSetIndex0 = 0;
    public final static int twentySixthAttrSetIndex0 = 0;
    public final static int firstAttrSetIndex26 = 26;
    public final static int ninthAttrSetIndex13 = 13;
    public final static int seventeenthAttrSetIndex2 = 2;
    public final static int twentySecondAttrSetIndex1 = 1;
    public final static int twentySixthAttrSetIndex1 = 1;
    public final static int firstAttrSetIndex27 = 27;
    public final static int ninthAttrSetIndex14 = 14;
    public final static int seventeenthAttrSetIndex3 = 3;
    public final static int twentySecondAttrSetIndex2 = 2;
    public final static int twentySixthAttrSetIndex2 = 2;
    public final static int firstAttrSetIndex28 = 28;
    public final static int ninthAttrSetIndex17 = 17;
    public final static int seventeenthAttrSetIndex4 = 4;
    public final static int twentySecondAttrSetIndex3 = 3;
    public final static int ninthAttrSetIndex18 = 18;
    public final static int seventeenthAttrSetIndex5 = 5;
    public final static int twentySecondAttrSetIndex4 = 4;
    public final static int twentySeventhAttrSetIndex0 = 0;
    public final static int secondAttrSetIndex0 = 0;
    public final static int seventeenthAttrSetIndex6 = 6;
    public final static int twentySeventhAttrSetIndex1 = 1;
    public final static int tenthAttrSetIndex0 = 0;
    public final static int seventeenthAttrSetIndex7 = 7;
    /**
     * twentyThirdAttrSet has 16 entries; positions 6 to 9 have no constants, while 0 to 5 and 10
     * to 15 do. Its last four values, 2130968841, 2130968849, 2130969056 and 2130969082, also
     * appear in ninthAttrSet, at positions 15, 16, 19 and 20.
     */
    public final static int twentyThirdAttrSetIndex0 = 0;
    public final static int twentySeventhAttrSetIndex2 = 2;
    public final static int thirdAttrSetIndex0 = 0;
    public final static int tenthAttrSetIndex1 = 1;
    public final static int seventeenthAttrSetIndex8 = 8;
    public final static int twentyThirdAttrSetIndex1 = 1;
    /**
     * Position 84 of tenthAttrSet holds 2130968954. It is the only constant for this set between 2
     * and 113.
     */
    public final static int tenthAttrSetIndex84 = 84;
    public final static int seventeenthAttrSetIndex9 = 9;
    public final static int twentyThirdAttrSetIndex2 = 2;
    public final static int fourthAttrSetIndex0 = 0;
    public final static int tenthAttrSetIndex114 = 114;
    public final static int seventeenthAttrSetIndex10 = 10;
    public final static int twentyThirdAttrSetIndex3 = 3;
    public final static int fourthAttrSetIndex2 = 2;
    public final static int tenthAttrSetIndex115 = 115;
    public final static int seventeenthAttrSetIndex11 = 11;
    public final static int twentyThirdAttrSetIndex4 = 4;
    /**
     * Within each array the values run in ascending numeric order, and each index constant depends
     * on that exact order. Inserting a value shifts every later position by one, so each constant
     * of that set at or after the insertion point must move with it, or it will silently select a
     * neighbouring value. The arrays are final references only: Java still lets any code overwrite
     * their elements, and such a write is seen by every reader of the shared array.
     */
    public final static int[] firstAttrSet = {2130968627, 2130968628, 2130968629, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968787, 2130968793, 2130968794, 2130968813, 2130968855, 2130968860, 2130968865, 2130968866, 2130968868, 2130968878, 2130968889, 2130968934, 2130968946, 2130968967, 2130968971, 2130968972, 2130969020, 2130969023, 2130969094, 2130969104};
    /**
     * secondAttrSet, thirdAttrSet and eleventhAttrSet each hold a single value. Position 0, given
     * by their Index0 constants, is therefore their only valid index, and any other position
     * throws ArrayIndexOutOfBoundsException.
     */
    public final static int[] secondAttrSet = {16842931};
    public final static int[] thirdAttrSet = {16843071};
    public final static int[] fourthAttrSet = {2130968627, 2130968628, 2130968710, 2130968855, 2130969023, 2130969104};
    public final static int[] fifthAttrSet = {16842994, 2130968666, 2130968667, 2130968920, 2130968921, 2130968943, 2130968996, 2130968997};
    public final static int[] sixthAttrSet = {16843033, 2130969007, 2130969092, 2130969093};
    public final static int[] seventhAttrSet = {16843074, 2130969089, 2130969090, 2130969091};
    public final static int[] eighthAttrSet = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public final static int[] ninthAttrSet = {16842804, 2130968622, 2130968623, 2130968624, 2130968625, 2130968626, 2130968798, 2130968799, 2130968800, 2130968801, 2130968803, 2130968804, 2130968805, 2130968806, 2130968838, 2130968841, 2130968849, 2130968897, 2130968914, 2130969056, 2130969082};
    public final static int[] tenthAttrSet = {16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968621, 2130968645, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663, 2130968668, 2130968669, 2130968679, 2130968684, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968726, 2130968747, 2130968790, 2130968791, 2130968792, 2130968795, 2130968797, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968865, 2130968877, 2130968916, 2130968917, 2130968918, 2130968919, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968954, 2130968955, 2130968956, 2130968966, 2130968968, 2130968975, 2130968976, 2130968977, 2130968978, 2130968987, 2130968988, 2130968989, 2130968990, 2130969004, 2130969005, 2130969028, 2130969067, 2130969068, 2130969069, 2130969070, 2130969072, 2130969073, 2130969074, 2130969075, 2130969078, 2130969079, 2130969106, 2130969107, 2130969108, 2130969109, 2130969116, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128};
    public final static int[] eleventhAttrSet = {2130968614};
    public final static int[] twelfthAttrSet = {16843015, 2130968664, 2130968670, 2130968671};
    public final static int[] thirteenthAttrSet = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968794, 2130968796, 2130968941, 2130968993};
    public final static int[] fourteenthAttrSet = {16842931, 16842996, 16842997, 16843137};
    public final static int[] fifteenthAttrSet = {16843436, 16843437};
    public final static int[] sixteenthAttrSet = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public final static int[] seventeenthAttrSet = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968608, 2130968618, 2130968734, 2130968874, 2130968875, 2130968948, 2130968992, 2130969110};
    public final static int[] eighteenthAttrSet = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130968969, 2130969018};
    public final static int[] nineteenthAttrSet = {16843126, 16843465, 2130968949};
    public final static int[] twentiethAttrSet = {2130968950, 2130968953};
    public final static int[] twentyFirstAttrSet = {16842970, 16843039, 16843296, 16843364, 2130968703, 2130968733, 2130968788, 2130968853, 2130968876, 2130968898, 2130968973, 2130968974, 2130968985, 2130968986, 2130969019, 2130969024, 2130969117};
    public final static int[] twentySecondAttrSet = {16842930, 16843126, 16843131, 16843362, 2130968967};
    public final static int[] twentyThirdAttrSet = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968841, 2130968849, 2130969056, 2130969082};
    public final static int[] twentyFourthAttrSet = {16842927, 16843072, 2130968665, 2130968711, 2130968712, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968934, 2130968935, 2130968939, 2130968942, 2130968944, 2130968945, 2130968967, 2130969020, 2130969021, 2130969022, 2130969094, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103};
    public final static int[] twentyFifthAttrSet = {16842752, 16842970, 2130968951, 2130968952, 2130969084};
    public final static int[] twentySixthAttrSet = {16842964, 2130968630, 2130968631};
    public final static int[] twentySeventhAttrSet = {16842960, 16842994, 16842995};
}
