/*
 * Maps each raw resource name to its integer ID, which Android code passes to calls such as
 * Resources.openRawResource to read the file as an unprocessed stream. The IDs use type byte 0x05,
 * and their entry indices run from 0x0000 to 0x0063 in ASCII name order with no gaps, giving 100
 * constants. There are no methods or state.
 */
package com.melviza.weathercamera;

/**
 * Like any static final int, each value is copied into the classes that read it at compile time.
 * The numbers here and those in compiled callers must therefore come from the same build.
 */
public final class R$raw {
    /**
     * b_0 takes entry 0, and the 48 names b_0 to b_47 fill entries 0x00 to 0x2f before any c_
     * name.
     */
    public static final int b_0=0x7f050000;
    public static final int b_1=0x7f050001;
    /**
     * Character-order sorting puts b_10 (entry 2) directly after b_1, because the shorter name b_1
     * is a prefix of it and sorts first.
     */
    public static final int b_10=0x7f050002;
    public static final int b_11=0x7f050003;
    public static final int b_12=0x7f050004;
    public static final int b_13=0x7f050005;
    public static final int b_14=0x7f050006;
    public static final int b_15=0x7f050007;
    public static final int b_16=0x7f050008;
    public static final int b_17=0x7f050009;
    public static final int b_18=0x7f05000a;
    public static final int b_19=0x7f05000b;
    /**
     * Worked index: b_0, b_1 and the ten names b_10 to b_19 use entries 0 to 11, so b_2 lands on
     * 12, which is 0x0c.
     */
    public static final int b_2=0x7f05000c;
    public static final int b_20=0x7f05000d;
    public static final int b_21=0x7f05000e;
    public static final int b_22=0x7f05000f;
    public static final int b_23=0x7f050010;
    public static final int b_24=0x7f050011;
    public static final int b_25=0x7f050012;
    public static final int b_26=0x7f050013;
    public static final int b_27=0x7f050014;
    public static final int b_28=0x7f050015;
    public static final int b_29=0x7f050016;
    public static final int b_3=0x7f050017;
    public static final int b_30=0x7f050018;
    public static final int b_31=0x7f050019;
    public static final int b_32=0x7f05001a;
    public static final int b_33=0x7f05001b;
    public static final int b_34=0x7f05001c;
    public static final int b_35=0x7f05001d;
    public static final int b_36=0x7f05001e;
    public static final int b_37=0x7f05001f;
    public static final int b_38=0x7f050020;
    public static final int b_39=0x7f050021;
    public static final int b_4=0x7f050022;
    public static final int b_40=0x7f050023;
    public static final int b_41=0x7f050024;
    public static final int b_42=0x7f050025;
    public static final int b_43=0x7f050026;
    public static final int b_44=0x7f050027;
    public static final int b_45=0x7f050028;
    public static final int b_46=0x7f050029;
    public static final int b_47=0x7f05002a;
    /**
     * b_5 follows b_47 because '4' sorts before '5'. The remaining single digits follow, and b_9
     * closes the block at 0x2f.
     */
    public static final int b_5=0x7f05002b;
    public static final int b_6=0x7f05002c;
    public static final int b_7=0x7f05002d;
    public static final int b_8=0x7f05002e;
    public static final int b_9=0x7f05002f;
    /**
     * c_0 starts at 0x30 (48), directly after the last b_ entry. The c_ block repeats the b_
     * ordering, so each c_n sits exactly 48 entries after b_n; for example, c_2 is 0x3c (60),
     * which is 12 + 48.
     */
    public static final int c_0=0x7f050030;
    public static final int c_1=0x7f050031;
    public static final int c_10=0x7f050032;
    public static final int c_11=0x7f050033;
    public static final int c_12=0x7f050034;
    public static final int c_13=0x7f050035;
    public static final int c_14=0x7f050036;
    public static final int c_15=0x7f050037;
    public static final int c_16=0x7f050038;
    public static final int c_17=0x7f050039;
    public static final int c_18=0x7f05003a;
    public static final int c_19=0x7f05003b;
    public static final int c_2=0x7f05003c;
    public static final int c_20=0x7f05003d;
    public static final int c_21=0x7f05003e;
    public static final int c_22=0x7f05003f;
    public static final int c_23=0x7f050040;
    public static final int c_24=0x7f050041;
    public static final int c_25=0x7f050042;
    public static final int c_26=0x7f050043;
    public static final int c_27=0x7f050044;
    public static final int c_28=0x7f050045;
    public static final int c_29=0x7f050046;
    public static final int c_3=0x7f050047;
    public static final int c_30=0x7f050048;
    public static final int c_31=0x7f050049;
    public static final int c_32=0x7f05004a;
    public static final int c_33=0x7f05004b;
    public static final int c_34=0x7f05004c;
    public static final int c_35=0x7f05004d;
    public static final int c_36=0x7f05004e;
    public static final int c_37=0x7f05004f;
    public static final int c_38=0x7f050050;
    public static final int c_39=0x7f050051;
    public static final int c_4=0x7f050052;
    public static final int c_40=0x7f050053;
    public static final int c_41=0x7f050054;
    public static final int c_42=0x7f050055;
    public static final int c_43=0x7f050056;
    public static final int c_44=0x7f050057;
    public static final int c_45=0x7f050058;
    public static final int c_46=0x7f050059;
    public static final int c_47=0x7f05005a;
    public static final int c_5=0x7f05005b;
    public static final int c_6=0x7f05005c;
    public static final int c_7=0x7f05005d;
    public static final int c_8=0x7f05005e;
    public static final int c_9=0x7f05005f;
    /**
     * The four remaining names begin with letters that sort after 'c', so they take 0x60 to 0x63,
     * and yp_market ends the run at entry 99.
     */
    public static final int lomomap=0x7f050060;
    public static final int tone_cuver_sample=0x7f050061;
    public static final int xpromap=0x7f050062;
    public static final int yp_market=0x7f050063;
  }
