/*
 * Declares named int constants for string resource ids and nothing else: no methods, no state that
 * changes, no order of use. Each field is static final with a literal initializer, so it is a
 * compile-time constant that the Java compiler copies into any class reading it; a class compiled
 * against an old value keeps that old number until it is rebuilt. The values rise strictly from
 * the first field to the last, so no two names share an id.
 */
package ru.pelraro.resources;

/**
 * String resource ids of the application.
 */
public final class StringIds {
    /**
     * Name and value agree: 2131820615 in hexadecimal is 7f110047, the digits after the
     * underscore. Any edit to a value here needs the same edit to its name, or the two stop
     * matching and a search by either form finds the wrong entry.
     */
    public static final int string_7f110047 = 2131820615;
    public static final int string_7f110051 = 2131820625;
    public static final int string_7f1100ab = 2131820715;
    /**
     * Values are sorted but not evenly spaced: this one is 27 above the previous field (2131820742
     * minus 2131820715), so an id cannot be worked out from a neighbour by counting fields.
     */
    public static final int string_7f1100c6 = 2131820742;
    /**
     * These three are consecutive, 2131820776 to 2131820778; adding one to the first lands on the
     * second, but that only holds inside such a run.
     */
    public static final int string_7f1100e8 = 2131820776;
    public static final int string_7f1100e9 = 2131820777;
    public static final int string_7f1100ea = 2131820778;
    public static final int string_7f1100f1 = 2131820785;
    public static final int string_7f1100f2 = 2131820786;
    public static final int string_7f1100f3 = 2131820787;
    public static final int string_7f1100f4 = 2131820788;
    public static final int string_7f110156 = 2131820886;
    public static final int string_7f110157 = 2131820887;
    public static final int string_7f110158 = 2131820888;
    public static final int string_7f11016d = 2131820909;
    public static final int string_7f110187 = 2131820935;
    public static final int string_7f1101a0 = 2131820960;
    /**
     * 2131821056 in hex is 7f110200; like every value here it is below Integer.MAX_VALUE,
     * 2147483647, so each id stays a positive int and compares the same whether read as signed or
     * unsigned.
     */
    public static final int string_7f110200 = 2131821056;
    public static final int string_7f110220 = 2131821088;
    public static final int string_7f110221 = 2131821089;
    public static final int string_7f110225 = 2131821093;
    public static final int string_7f110226 = 2131821094;
    public static final int string_7f110227 = 2131821095;
    public static final int string_7f11022a = 2131821098;
    public static final int string_7f11022b = 2131821099;
    public static final int string_7f11022c = 2131821100;
    public static final int string_7f11022d = 2131821101;
    public static final int string_7f11022e = 2131821102;
    public static final int string_7f11022f = 2131821103;
    /**
     * A run of ten consecutive ids starts here, 2131821131 to 2131821140, and ends one short of
     * the next field: 2131821141 has no name in this class, so stepping by one from the end of the
     * run gives an id no constant here holds.
     */
    public static final int string_7f11024b = 2131821131;
    public static final int string_7f11024c = 2131821132;
    public static final int string_7f11024d = 2131821133;
    public static final int string_7f11024e = 2131821134;
    public static final int string_7f11024f = 2131821135;
    public static final int string_7f110250 = 2131821136;
    public static final int string_7f110251 = 2131821137;
    public static final int string_7f110252 = 2131821138;
    public static final int string_7f110253 = 2131821139;
    public static final int string_7f110254 = 2131821140;
    /**
     * Resumes at 2131821142 after the skipped value above; from here to 2131821166 the run is
     * unbroken, twenty-five values over twenty-five fields.
     */
    public static final int string_7f110256 = 2131821142;
    public static final int string_7f110257 = 2131821143;
    public static final int string_7f110258 = 2131821144;
    public static final int string_7f110259 = 2131821145;
    public static final int string_7f11025a = 2131821146;
    public static final int string_7f11025b = 2131821147;
    public static final int string_7f11025c = 2131821148;
    public static final int string_7f11025d = 2131821149;
    public static final int string_7f11025e = 2131821150;
    public static final int string_7f11025f = 2131821151;
    public static final int string_7f110260 = 2131821152;
    public static final int string_7f110261 = 2131821153;
    public static final int string_7f110262 = 2131821154;
    public static final int string_7f110263 = 2131821155;
    public static final int string_7f110264 = 2131821156;
    public static final int string_7f110265 = 2131821157;
    public static final int string_7f110266 = 2131821158;
    public static final int string_7f110267 = 2131821159;
    public static final int string_7f110268 = 2131821160;
    public static final int string_7f110269 = 2131821161;
    public static final int string_7f11026a = 2131821162;
    public static final int string_7f11026b = 2131821163;
    public static final int string_7f11026c = 2131821164;
    public static final int string_7f11026d = 2131821165;
    public static final int string_7f11026e = 2131821166;
    public static final int string_7f110276 = 2131821174;
    public static final int string_7f110277 = 2131821175;
    public static final int string_7f11027d = 2131821181;
    public static final int string_7f11027e = 2131821182;
    public static final int string_7f11027f = 2131821183;
    public static final int string_7f110280 = 2131821184;
    /**
     * The gap to the previous field is 235 (2131821419 minus 2131821184), the widest so far in
     * this class; sorted order is kept across such gaps, so a new constant goes where its value
     * falls, not at the end.
     */
    public static final int string_7f11036b = 2131821419;
    public static final int string_7f1103a2 = 2131821474;
    public static final int string_7f1103b5 = 2131821493;
    public static final int string_7f1103bb = 2131821499;
    public static final int string_7f1103f4 = 2131821556;
    public static final int string_7f1103f5 = 2131821557;
    public static final int string_7f1103f6 = 2131821558;
    public static final int string_7f110401 = 2131821569;
    public static final int string_7f110466 = 2131821670;
    public static final int string_7f110468 = 2131821672;
    public static final int string_7f110469 = 2131821673;
    public static final int string_7f11048f = 2131821711;
    public static final int string_7f110490 = 2131821712;
    public static final int string_7f110498 = 2131821720;
    public static final int string_7f110499 = 2131821721;
    public static final int string_7f1104c5 = 2131821765;
    public static final int string_7f1104ed = 2131821805;
    /**
     * Because each field is a constant expression, it may be used as a case label in a switch; the
     * strictly rising values mean a switch listing several of these never has two labels with the
     * same value.
     */
    public static final int string_7f110525 = 2131821861;
    public static final int string_7f110526 = 2131821862;
    public static final int string_7f110551 = 2131821905;
    public static final int string_7f110553 = 2131821907;
    public static final int string_7f110561 = 2131821921;
    public static final int string_7f110562 = 2131821922;
    public static final int string_7f110576 = 2131821942;
    public static final int string_7f1105b1 = 2131822001;
    public static final int string_7f1105b2 = 2131822002;
    public static final int string_7f1105b5 = 2131822005;
    public static final int string_7f1105c5 = 2131822021;
    public static final int string_7f1105e9 = 2131822057;
    public static final int string_7f1105eb = 2131822059;
    public static final int string_7f1106a5 = 2131822245;
    public static final int string_7f110704 = 2131822340;
    public static final int string_7f110707 = 2131822343;
    public static final int string_7f110709 = 2131822345;
    public static final int string_7f11070a = 2131822346;
    public static final int string_7f110712 = 2131822354;
    /**
     * Another unbroken run, 2131822359 through 2131822368, ten values, after which the sequence
     * skips 2131822369.
     */
    public static final int string_7f110717 = 2131822359;
    public static final int string_7f110718 = 2131822360;
    public static final int string_7f110719 = 2131822361;
    public static final int string_7f11071a = 2131822362;
    public static final int string_7f11071b = 2131822363;
    public static final int string_7f11071c = 2131822364;
    public static final int string_7f11071d = 2131822365;
    public static final int string_7f11071e = 2131822366;
    public static final int string_7f11071f = 2131822367;
    public static final int string_7f110720 = 2131822368;
    public static final int string_7f110722 = 2131822370;
    public static final int string_7f110724 = 2131822372;
    /**
     * From 2131822374 to 2131822388 the ids run without a break, fifteen values over fifteen
     * fields, before 2131822389 is skipped.
     */
    public static final int string_7f110726 = 2131822374;
    public static final int string_7f110727 = 2131822375;
    public static final int string_7f110728 = 2131822376;
    public static final int string_7f110729 = 2131822377;
    public static final int string_7f11072a = 2131822378;
    public static final int string_7f11072b = 2131822379;
    public static final int string_7f11072c = 2131822380;
    public static final int string_7f11072d = 2131822381;
    public static final int string_7f11072e = 2131822382;
    public static final int string_7f11072f = 2131822383;
    public static final int string_7f110730 = 2131822384;
    public static final int string_7f110731 = 2131822385;
    public static final int string_7f110732 = 2131822386;
    public static final int string_7f110733 = 2131822387;
    public static final int string_7f110734 = 2131822388;
    public static final int string_7f110736 = 2131822390;
    public static final int string_7f110737 = 2131822391;
    public static final int string_7f110738 = 2131822392;
    public static final int string_7f110739 = 2131822393;
    public static final int string_7f11073a = 2131822394;
    public static final int string_7f11073d = 2131822397;
    public static final int string_7f11073e = 2131822398;
    public static final int string_7f11073f = 2131822399;
    public static final int string_7f110740 = 2131822400;
    public static final int string_7f110741 = 2131822401;
    public static final int string_7f110743 = 2131822403;
    public static final int string_7f110744 = 2131822404;
    public static final int string_7f110745 = 2131822405;
    public static final int string_7f11074a = 2131822410;
    public static final int string_7f11074b = 2131822411;
    public static final int string_7f11074e = 2131822414;
    public static final int string_7f110764 = 2131822436;
    public static final int string_7f110765 = 2131822437;
    public static final int string_7f110769 = 2131822441;
    public static final int string_7f11076a = 2131822442;
    public static final int string_7f11076c = 2131822444;
    public static final int string_7f11076d = 2131822445;
    public static final int string_7f11078b = 2131822475;
    public static final int string_7f1107da = 2131822554;
    public static final int string_7f1107f4 = 2131822580;
    public static final int string_7f110803 = 2131822595;
    public static final int string_7f11080a = 2131822602;
    public static final int string_7f110814 = 2131822612;
    public static final int string_7f110815 = 2131822613;
    public static final int string_7f11084f = 2131822671;
    public static final int string_7f110850 = 2131822672;
    /**
     * Ten consecutive ids, 2131822696 to 2131822705, in hex 7f110868 to 7f110871; the hex digits
     * in the names step past 9 through a to f and on to 70, so the names do not read in decimal
     * order even though the values do.
     */
    public static final int string_7f110868 = 2131822696;
    public static final int string_7f110869 = 2131822697;
    public static final int string_7f11086a = 2131822698;
    public static final int string_7f11086b = 2131822699;
    public static final int string_7f11086c = 2131822700;
    public static final int string_7f11086d = 2131822701;
    public static final int string_7f11086e = 2131822702;
    public static final int string_7f11086f = 2131822703;
    public static final int string_7f110870 = 2131822704;
    public static final int string_7f110871 = 2131822705;
    public static final int string_7f1108a1 = 2131822753;
    public static final int string_7f1108d7 = 2131822807;
    public static final int string_7f110906 = 2131822854;
    public static final int string_7f11092b = 2131822891;
    /**
     * The largest value in the class, 2131823636, is 745 above the previous field; in hex it is
     * 7f110c14, and it is still below Integer.MAX_VALUE, so a constant appended after it keeps the
     * ascending order only if its value is larger.
     */
    public static final int string_7f110c14 = 2131823636;
}
