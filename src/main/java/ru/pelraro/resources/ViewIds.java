/*
 * Declares named int constants for view ids, with no methods and no mutable state. As with any
 * static final int field given a literal, each value is inlined by the compiler into classes that
 * read it, so those classes must be rebuilt when a value here changes. The values rise strictly
 * from top to bottom, so each id appears once.
 */
package ru.pelraro.resources;

/**
 * View resource ids of the application.
 */
public final class ViewIds {
    /**
     * 2131361862 in hex is 7f0a0046, the digits after the underscore, so name and value must
     * change together. Every view id here, 2131361862 up to 2131364346, is below the lowest id in
     * StringIds, 2131820615, so a view id never equals one of those string ids.
     */
    public static final int view_7f0a0046 = 2131361862;
    public static final int view_7f0a0082 = 2131361922;
    public static final int view_7f0a0083 = 2131361923;
    public static final int view_7f0a0095 = 2131361941;
    public static final int view_7f0a00ac = 2131361964;
    public static final int view_7f0a00ad = 2131361965;
    public static final int view_7f0a0101 = 2131362049;
    public static final int view_7f0a0127 = 2131362087;
    public static final int view_7f0a012c = 2131362092;
    public static final int view_7f0a0161 = 2131362145;
    public static final int view_7f0a0175 = 2131362165;
    /**
     * Eight consecutive ids, 2131362202 to 2131362209; the next field, 2131362277, is 68 higher,
     * so stepping by one past the run yields an id no constant here holds.
     */
    public static final int view_7f0a019a = 2131362202;
    public static final int view_7f0a019b = 2131362203;
    public static final int view_7f0a019c = 2131362204;
    public static final int view_7f0a019d = 2131362205;
    public static final int view_7f0a019e = 2131362206;
    public static final int view_7f0a019f = 2131362207;
    public static final int view_7f0a01a0 = 2131362208;
    public static final int view_7f0a01a1 = 2131362209;
    public static final int view_7f0a01e5 = 2131362277;
    public static final int view_7f0a01e8 = 2131362280;
    public static final int view_7f0a01ef = 2131362287;
    public static final int view_7f0a01f0 = 2131362288;
    public static final int view_7f0a01fe = 2131362302;
    public static final int view_7f0a0200 = 2131362304;
    /**
     * A jump of 139 from the previous field (2131362443 minus 2131362304); order is kept across
     * it, so a new id is inserted where its value falls.
     */
    public static final int view_7f0a028b = 2131362443;
    public static final int view_7f0a028c = 2131362444;
    public static final int view_7f0a028f = 2131362447;
    public static final int view_7f0a0290 = 2131362448;
    public static final int view_7f0a0291 = 2131362449;
    public static final int view_7f0a0295 = 2131362453;
    public static final int view_7f0a0296 = 2131362454;
    public static final int view_7f0a0297 = 2131362455;
    public static final int view_7f0a029a = 2131362458;
    public static final int view_7f0a02b4 = 2131362484;
    public static final int view_7f0a02ba = 2131362490;
    public static final int view_7f0a02bb = 2131362491;
    public static final int view_7f0a02d4 = 2131362516;
    public static final int view_7f0a02d5 = 2131362517;
    public static final int view_7f0a02e0 = 2131362528;
    public static final int view_7f0a0359 = 2131362649;
    public static final int view_7f0a035b = 2131362651;
    public static final int view_7f0a038d = 2131362701;
    public static final int view_7f0a03a8 = 2131362728;
    public static final int view_7f0a03a9 = 2131362729;
    public static final int view_7f0a03aa = 2131362730;
    public static final int view_7f0a03ab = 2131362731;
    public static final int view_7f0a03b4 = 2131362740;
    public static final int view_7f0a03b5 = 2131362741;
    public static final int view_7f0a03e1 = 2131362785;
    /**
     * 2131362836 stands alone; the next run, 2131362851 to 2131362859, begins 15 higher and covers
     * nine values.
     */
    public static final int view_7f0a0414 = 2131362836;
    public static final int view_7f0a0423 = 2131362851;
    public static final int view_7f0a0424 = 2131362852;
    public static final int view_7f0a0425 = 2131362853;
    public static final int view_7f0a0426 = 2131362854;
    public static final int view_7f0a0427 = 2131362855;
    public static final int view_7f0a0428 = 2131362856;
    public static final int view_7f0a0429 = 2131362857;
    public static final int view_7f0a042a = 2131362858;
    public static final int view_7f0a042b = 2131362859;
    public static final int view_7f0a0454 = 2131362900;
    public static final int view_7f0a0466 = 2131362918;
    public static final int view_7f0a0467 = 2131362919;
    public static final int view_7f0a0496 = 2131362966;
    public static final int view_7f0a049f = 2131362975;
    public static final int view_7f0a04a9 = 2131362985;
    public static final int view_7f0a04b0 = 2131362992;
    public static final int view_7f0a04b3 = 2131362995;
    public static final int view_7f0a04b4 = 2131362996;
    public static final int view_7f0a04b5 = 2131362997;
    /**
     * The widest gap in the class comes before this field: 2131363222 minus 2131362997 is 225, and
     * a run of nine ids from 2131363266 follows.
     */
    public static final int view_7f0a0596 = 2131363222;
    public static final int view_7f0a05c2 = 2131363266;
    public static final int view_7f0a05c3 = 2131363267;
    public static final int view_7f0a05c4 = 2131363268;
    public static final int view_7f0a05c5 = 2131363269;
    public static final int view_7f0a05c6 = 2131363270;
    public static final int view_7f0a05c7 = 2131363271;
    public static final int view_7f0a05c8 = 2131363272;
    public static final int view_7f0a05c9 = 2131363273;
    public static final int view_7f0a05ca = 2131363274;
    public static final int view_7f0a05e1 = 2131363297;
    /**
     * Each value is a constant expression, so these ids can serve as switch case labels; the
     * strictly rising order means no two labels in such a switch collide.
     */
    public static final int view_7f0a05e4 = 2131363300;
    public static final int view_7f0a05e7 = 2131363303;
    public static final int view_7f0a060c = 2131363340;
    public static final int view_7f0a0652 = 2131363410;
    public static final int view_7f0a0664 = 2131363428;
    public static final int view_7f0a0665 = 2131363429;
    public static final int view_7f0a0666 = 2131363430;
    public static final int view_7f0a0667 = 2131363431;
    public static final int view_7f0a0673 = 2131363443;
    public static final int view_7f0a068a = 2131363466;
    public static final int view_7f0a068b = 2131363467;
    /**
     * 2131363470 to 2131363474 are consecutive, then 2131363475 is skipped and the next field
     * holds 2131363476.
     */
    public static final int view_7f0a068e = 2131363470;
    public static final int view_7f0a068f = 2131363471;
    public static final int view_7f0a0690 = 2131363472;
    public static final int view_7f0a0691 = 2131363473;
    public static final int view_7f0a0692 = 2131363474;
    public static final int view_7f0a0694 = 2131363476;
    public static final int view_7f0a06b8 = 2131363512;
    public static final int view_7f0a06bf = 2131363519;
    public static final int view_7f0a06c0 = 2131363520;
    public static final int view_7f0a06fe = 2131363582;
    public static final int view_7f0a0701 = 2131363585;
    public static final int view_7f0a0763 = 2131363683;
    public static final int view_7f0a07e2 = 2131363810;
    public static final int view_7f0a07e4 = 2131363812;
    public static final int view_7f0a0822 = 2131363874;
    public static final int view_7f0a0858 = 2131363928;
    public static final int view_7f0a086d = 2131363949;
    public static final int view_7f0a08ea = 2131364074;
    public static final int view_7f0a0902 = 2131364098;
    public static final int view_7f0a092e = 2131364142;
    /**
     * The largest view id, 2131364346, in hex 7f0a09fa, sits 204 above the previous field; a new
     * id belongs after it only when its value is larger.
     */
    public static final int view_7f0a09fa = 2131364346;
}
