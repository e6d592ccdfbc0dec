/*
 * Holds a flat table of public static int fields, where each field's initial value is the number
 * written in its own name. The class is final and declares no methods, so other code only reads or
 * writes these fields directly, for example as com.norbelia.total.R$string.stringId2131951715. No
 * field is final, so none is a compile-time constant. Every read therefore fetches the current
 * value at run time, and callers cannot use these fields as switch case labels. Any code that can
 * see the class may also reassign a field, after which its name and its value no longer match.
 */
package com.norbelia.total;

public final class R$string {
  /**
   * Declaration order does not follow numeric order. This field holds 2131951715 and the next
   * holds 2131951832, but the field after row 13 drops back to 2131951717. Code that needs these
   * values sorted, or that searches them by range, must sort them itself rather than rely on the
   * order of the fields.
   */
  public static int stringId2131951715 = 2131951715;
  
  /**
   * The fields come in rows of six or seven, and within each row the values rise. At this position
   * the row runs 2131951715, 2131951832, 2131951967, 2131952505, 2131952617, 2131952743,
   * 2131952902.
   */
  public static int stringId2131951832 = 2131951832;
  
  public static int stringId2131951967 = 2131951967;
  
  public static int stringId2131952505 = 2131952505;
  
  public static int stringId2131952617 = 2131952617;
  
  public static int stringId2131952743 = 2131952743;
  
  public static int stringId2131952902 = 2131952902;
  
  /**
   * Each row starts a little above the previous row's start, here at 2131951717 after 2131951715.
   * Two fields placed next to each other in the source therefore usually differ by far more than
   * two fields placed a row apart.
   */
  public static int stringId2131951717 = 2131951717;
  
  public static int stringId2131951833 = 2131951833;
  
  public static int stringId2131952025 = 2131952025;
  
  public static int stringId2131952507 = 2131952507;
  
  public static int stringId2131952621 = 2131952621;
  
  public static int stringId2131952744 = 2131952744;
  
  public static int stringId2131952903 = 2131952903;
  
  /**
   * The field names carry no separator, so a name has to be matched in full. stringId2131951725
   * and a hypothetical stringId213195172 would be different fields.
   */
  public static int stringId2131951725 = 2131951725;
  
  public static int stringId2131951834 = 2131951834;
  
  public static int stringId2131952026 = 2131952026;
  
  public static int stringId2131952508 = 2131952508;
  
  public static int stringId2131952622 = 2131952622;
  
  public static int stringId2131952745 = 2131952745;
  
  public static int stringId2131952904 = 2131952904;
  
  public static int stringId2131951749 = 2131951749;
  
  public static int stringId2131951835 = 2131951835;
  
  public static int stringId2131952029 = 2131952029;
  
  public static int stringId2131952509 = 2131952509;
  
  public static int stringId2131952623 = 2131952623;
  
  public static int stringId2131952746 = 2131952746;
  
  public static int stringId2131952905 = 2131952905;
  
  public static int stringId2131951757 = 2131951757;
  
  public static int stringId2131951836 = 2131951836;
  
  public static int stringId2131952033 = 2131952033;
  
  public static int stringId2131952510 = 2131952510;
  
  public static int stringId2131952629 = 2131952629;
  
  public static int stringId2131952747 = 2131952747;
  
  public static int stringId2131952939 = 2131952939;
  
  public static int stringId2131951758 = 2131951758;
  
  public static int stringId2131951837 = 2131951837;
  
  public static int stringId2131952036 = 2131952036;
  
  public static int stringId2131952512 = 2131952512;
  
  public static int stringId2131952638 = 2131952638;
  
  public static int stringId2131952748 = 2131952748;
  
  /**
   * At 2131952940, this is the largest value in the class. It is still below Integer.MAX_VALUE,
   * 2147483647, by 10530707, so every value here fits in a Java int without overflow or sign
   * change.
   */
  public static int stringId2131952940 = 2131952940;
  
  public static int stringId2131951762 = 2131951762;
  
  public static int stringId2131951838 = 2131951838;
  
  public static int stringId2131952037 = 2131952037;
  
  public static int stringId2131952513 = 2131952513;
  
  public static int stringId2131952639 = 2131952639;
  
  public static int stringId2131952749 = 2131952749;
  
  /**
   * From this row on, most rows have six fields instead of seven, so the column a value sits in
   * gives no fixed clue to its size.
   */
  public static int stringId2131951763 = 2131951763;
  
  public static int stringId2131951839 = 2131951839;
  
  public static int stringId2131952038 = 2131952038;
  
  public static int stringId2131952526 = 2131952526;
  
  public static int stringId2131952641 = 2131952641;
  
  public static int stringId2131952750 = 2131952750;
  
  public static int stringId2131951764 = 2131951764;
  
  public static int stringId2131951840 = 2131951840;
  
  public static int stringId2131952039 = 2131952039;
  
  public static int stringId2131952528 = 2131952528;
  
  public static int stringId2131952646 = 2131952646;
  
  public static int stringId2131952751 = 2131952751;
  
  public static int stringId2131951765 = 2131951765;
  
  public static int stringId2131951841 = 2131951841;
  
  public static int stringId2131952044 = 2131952044;
  
  public static int stringId2131952530 = 2131952530;
  
  public static int stringId2131952649 = 2131952649;
  
  public static int stringId2131952752 = 2131952752;
  
  public static int stringId2131951767 = 2131951767;
  
  public static int stringId2131951842 = 2131951842;
  
  public static int stringId2131952045 = 2131952045;
  
  public static int stringId2131952531 = 2131952531;
  
  public static int stringId2131952652 = 2131952652;
  
  public static int stringId2131952753 = 2131952753;
  
  public static int stringId2131951768 = 2131951768;
  
  public static int stringId2131951845 = 2131951845;
  
  public static int stringId2131952048 = 2131952048;
  
  public static int stringId2131952535 = 2131952535;
  
  public static int stringId2131952658 = 2131952658;
  
  public static int stringId2131952754 = 2131952754;
  
  public static int stringId2131951772 = 2131951772;
  
  public static int stringId2131951848 = 2131951848;
  
  public static int stringId2131952049 = 2131952049;
  
  public static int stringId2131952536 = 2131952536;
  
  public static int stringId2131952659 = 2131952659;
  
  public static int stringId2131952755 = 2131952755;
  
  public static int stringId2131951774 = 2131951774;
  
  public static int stringId2131951849 = 2131951849;
  
  public static int stringId2131952053 = 2131952053;
  
  public static int stringId2131952538 = 2131952538;
  
  public static int stringId2131952660 = 2131952660;
  
  public static int stringId2131952756 = 2131952756;
  
  /**
   * The jump from 2131951774 to 2131951793 between this row's start and the previous row's start
   * shows that the values are not contiguous. Code must not assume that a number between two
   * declared values belongs to some field.
   */
  public static int stringId2131951793 = 2131951793;
  
  public static int stringId2131951852 = 2131951852;
  
  public static int stringId2131952057 = 2131952057;
  
  public static int stringId2131952546 = 2131952546;
  
  public static int stringId2131952661 = 2131952661;
  
  public static int stringId2131952770 = 2131952770;
  
  public static int stringId2131951794 = 2131951794;
  
  public static int stringId2131951857 = 2131951857;
  
  public static int stringId2131952059 = 2131952059;
  
  public static int stringId2131952547 = 2131952547;
  
  public static int stringId2131952665 = 2131952665;
  
  public static int stringId2131952771 = 2131952771;
  
  public static int stringId2131951795 = 2131951795;
  
  public static int stringId2131951861 = 2131951861;
  
  public static int stringId2131952064 = 2131952064;
  
  public static int stringId2131952548 = 2131952548;
  
  public static int stringId2131952678 = 2131952678;
  
  public static int stringId2131952775 = 2131952775;
  
  public static int stringId2131951796 = 2131951796;
  
  public static int stringId2131951862 = 2131951862;
  
  public static int stringId2131952067 = 2131952067;
  
  public static int stringId2131952549 = 2131952549;
  
  public static int stringId2131952680 = 2131952680;
  
  public static int stringId2131952776 = 2131952776;
  
  public static int stringId2131951797 = 2131951797;
  
  public static int stringId2131951863 = 2131951863;
  
  public static int stringId2131952068 = 2131952068;
  
  public static int stringId2131952550 = 2131952550;
  
  public static int stringId2131952700 = 2131952700;
  
  public static int stringId2131952826 = 2131952826;
  
  public static int stringId2131951798 = 2131951798;
  
  public static int stringId2131951864 = 2131951864;
  
  public static int stringId2131952069 = 2131952069;
  
  public static int stringId2131952551 = 2131952551;
  
  public static int stringId2131952702 = 2131952702;
  
  public static int stringId2131952828 = 2131952828;
  
  public static int stringId2131951799 = 2131951799;
  
  public static int stringId2131951866 = 2131951866;
  
  public static int stringId2131952076 = 2131952076;
  
  public static int stringId2131952552 = 2131952552;
  
  public static int stringId2131952704 = 2131952704;
  
  public static int stringId2131952837 = 2131952837;
  
  public static int stringId2131951800 = 2131951800;
  
  public static int stringId2131951867 = 2131951867;
  
  public static int stringId2131952078 = 2131952078;
  
  public static int stringId2131952553 = 2131952553;
  
  public static int stringId2131952707 = 2131952707;
  
  public static int stringId2131952838 = 2131952838;
  
  public static int stringId2131951801 = 2131951801;
  
  public static int stringId2131951868 = 2131951868;
  
  public static int stringId2131952079 = 2131952079;
  
  public static int stringId2131952558 = 2131952558;
  
  public static int stringId2131952708 = 2131952708;
  
  public static int stringId2131952839 = 2131952839;
  
  public static int stringId2131951802 = 2131951802;
  
  public static int stringId2131951877 = 2131951877;
  
  public static int stringId2131952080 = 2131952080;
  
  public static int stringId2131952559 = 2131952559;
  
  public static int stringId2131952709 = 2131952709;
  
  public static int stringId2131952843 = 2131952843;
  
  public static int stringId2131951803 = 2131951803;
  
  public static int stringId2131951878 = 2131951878;
  
  public static int stringId2131952081 = 2131952081;
  
  public static int stringId2131952567 = 2131952567;
  
  public static int stringId2131952710 = 2131952710;
  
  public static int stringId2131952850 = 2131952850;
  
  public static int stringId2131951804 = 2131951804;
  
  public static int stringId2131951879 = 2131951879;
  
  public static int stringId2131952083 = 2131952083;
  
  public static int stringId2131952568 = 2131952568;
  
  public static int stringId2131952711 = 2131952711;
  
  public static int stringId2131952851 = 2131952851;
  
  /**
   * This field holds 2131951643, the smallest value in the class, even though it is declared well
   * past the middle. A minimum or maximum has to be computed over all the fields, not taken from
   * the first or last declaration.
   */
  public static int stringId2131951643 = 2131951643;
  
  public static int stringId2131951805 = 2131951805;
  
  public static int stringId2131951880 = 2131951880;
  
  public static int stringId2131952084 = 2131952084;
  
  public static int stringId2131952571 = 2131952571;
  
  public static int stringId2131952713 = 2131952713;
  
  public static int stringId2131952852 = 2131952852;
  
  /**
   * Rows from here on have seven fields again, and each begins with a value below 2131951700.
   */
  public static int stringId2131951646 = 2131951646;
  
  public static int stringId2131951806 = 2131951806;
  
  public static int stringId2131951917 = 2131951917;
  
  public static int stringId2131952085 = 2131952085;
  
  public static int stringId2131952572 = 2131952572;
  
  public static int stringId2131952715 = 2131952715;
  
  public static int stringId2131952854 = 2131952854;
  
  public static int stringId2131951648 = 2131951648;
  
  public static int stringId2131951807 = 2131951807;
  
  public static int stringId2131951923 = 2131951923;
  
  public static int stringId2131952088 = 2131952088;
  
  public static int stringId2131952573 = 2131952573;
  
  public static int stringId2131952719 = 2131952719;
  
  public static int stringId2131952855 = 2131952855;
  
  public static int stringId2131951649 = 2131951649;
  
  public static int stringId2131951808 = 2131951808;
  
  public static int stringId2131951924 = 2131951924;
  
  public static int stringId2131952089 = 2131952089;
  
  public static int stringId2131952574 = 2131952574;
  
  public static int stringId2131952720 = 2131952720;
  
  public static int stringId2131952856 = 2131952856;
  
  public static int stringId2131951650 = 2131951650;
  
  public static int stringId2131951809 = 2131951809;
  
  public static int stringId2131951926 = 2131951926;
  
  public static int stringId2131952095 = 2131952095;
  
  public static int stringId2131952579 = 2131952579;
  
  public static int stringId2131952721 = 2131952721;
  
  public static int stringId2131952857 = 2131952857;
  
  public static int stringId2131951652 = 2131951652;
  
  public static int stringId2131951811 = 2131951811;
  
  public static int stringId2131951929 = 2131951929;
  
  public static int stringId2131952098 = 2131952098;
  
  public static int stringId2131952580 = 2131952580;
  
  public static int stringId2131952722 = 2131952722;
  
  public static int stringId2131952858 = 2131952858;
  
  public static int stringId2131951653 = 2131951653;
  
  public static int stringId2131951812 = 2131951812;
  
  public static int stringId2131951930 = 2131951930;
  
  public static int stringId2131952103 = 2131952103;
  
  public static int stringId2131952581 = 2131952581;
  
  public static int stringId2131952723 = 2131952723;
  
  public static int stringId2131952861 = 2131952861;
  
  public static int stringId2131951655 = 2131951655;
  
  public static int stringId2131951813 = 2131951813;
  
  public static int stringId2131951931 = 2131951931;
  
  public static int stringId2131952104 = 2131952104;
  
  public static int stringId2131952582 = 2131952582;
  
  public static int stringId2131952724 = 2131952724;
  
  public static int stringId2131952862 = 2131952862;
  
  public static int stringId2131951656 = 2131951656;
  
  public static int stringId2131951814 = 2131951814;
  
  public static int stringId2131951932 = 2131951932;
  
  public static int stringId2131952105 = 2131952105;
  
  public static int stringId2131952583 = 2131952583;
  
  public static int stringId2131952725 = 2131952725;
  
  public static int stringId2131952863 = 2131952863;
  
  public static int stringId2131951660 = 2131951660;
  
  public static int stringId2131951815 = 2131951815;
  
  public static int stringId2131951933 = 2131951933;
  
  public static int stringId2131952106 = 2131952106;
  
  public static int stringId2131952584 = 2131952584;
  
  public static int stringId2131952726 = 2131952726;
  
  public static int stringId2131952864 = 2131952864;
  
  /**
   * The values are plain ints with no type tag, so passing a field from this class where another
   * class's value is expected compiles without complaint. The ranges here, 2131951643 to
   * 2131952940, do not overlap those in R$style or R$xml, so a mixed-up value can be told apart by
   * range alone.
   */
  public static int stringId2131951662 = 2131951662;
  
  public static int stringId2131951816 = 2131951816;
  
  public static int stringId2131951935 = 2131951935;
  
  public static int stringId2131952107 = 2131952107;
  
  public static int stringId2131952585 = 2131952585;
  
  public static int stringId2131952727 = 2131952727;
  
  public static int stringId2131952865 = 2131952865;
  
  public static int stringId2131951663 = 2131951663;
  
  public static int stringId2131951817 = 2131951817;
  
  public static int stringId2131951936 = 2131951936;
  
  public static int stringId2131952108 = 2131952108;
  
  public static int stringId2131952587 = 2131952587;
  
  public static int stringId2131952728 = 2131952728;
  
  public static int stringId2131952866 = 2131952866;
  
  public static int stringId2131951664 = 2131951664;
  
  public static int stringId2131951818 = 2131951818;
  
  public static int stringId2131951941 = 2131951941;
  
  public static int stringId2131952112 = 2131952112;
  
  public static int stringId2131952588 = 2131952588;
  
  public static int stringId2131952729 = 2131952729;
  
  public static int stringId2131952880 = 2131952880;
  
  public static int stringId2131951665 = 2131951665;
  
  public static int stringId2131951819 = 2131951819;
  
  public static int stringId2131951942 = 2131951942;
  
  public static int stringId2131952124 = 2131952124;
  
  public static int stringId2131952591 = 2131952591;
  
  public static int stringId2131952730 = 2131952730;
  
  public static int stringId2131952883 = 2131952883;
  
  public static int stringId2131951666 = 2131951666;
  
  public static int stringId2131951820 = 2131951820;
  
  public static int stringId2131951943 = 2131951943;
  
  public static int stringId2131952147 = 2131952147;
  
  public static int stringId2131952592 = 2131952592;
  
  public static int stringId2131952731 = 2131952731;
  
  public static int stringId2131952884 = 2131952884;
  
  public static int stringId2131951667 = 2131951667;
  
  public static int stringId2131951821 = 2131951821;
  
  public static int stringId2131951944 = 2131951944;
  
  public static int stringId2131952148 = 2131952148;
  
  public static int stringId2131952595 = 2131952595;
  
  public static int stringId2131952732 = 2131952732;
  
  public static int stringId2131952885 = 2131952885;
  
  public static int stringId2131951668 = 2131951668;
  
  public static int stringId2131951822 = 2131951822;
  
  public static int stringId2131951945 = 2131951945;
  
  public static int stringId2131952149 = 2131952149;
  
  public static int stringId2131952596 = 2131952596;
  
  public static int stringId2131952733 = 2131952733;
  
  public static int stringId2131952886 = 2131952886;
  
  public static int stringId2131951673 = 2131951673;
  
  public static int stringId2131951823 = 2131951823;
  
  public static int stringId2131951946 = 2131951946;
  
  public static int stringId2131952150 = 2131952150;
  
  public static int stringId2131952603 = 2131952603;
  
  public static int stringId2131952734 = 2131952734;
  
  public static int stringId2131952888 = 2131952888;
  
  public static int stringId2131951675 = 2131951675;
  
  public static int stringId2131951824 = 2131951824;
  
  public static int stringId2131951947 = 2131951947;
  
  public static int stringId2131952171 = 2131952171;
  
  public static int stringId2131952604 = 2131952604;
  
  public static int stringId2131952735 = 2131952735;
  
  public static int stringId2131952890 = 2131952890;
  
  /**
   * A reassignment made on one thread is not guaranteed to be seen by another thread without
   * synchronization, because the fields are static and neither final nor volatile.
   */
  public static int stringId2131951687 = 2131951687;
  
  public static int stringId2131951825 = 2131951825;
  
  public static int stringId2131951950 = 2131951950;
  
  public static int stringId2131952173 = 2131952173;
  
  public static int stringId2131952605 = 2131952605;
  
  public static int stringId2131952736 = 2131952736;
  
  public static int stringId2131952891 = 2131952891;
  
  public static int stringId2131951689 = 2131951689;
  
  public static int stringId2131951826 = 2131951826;
  
  public static int stringId2131951956 = 2131951956;
  
  public static int stringId2131952175 = 2131952175;
  
  public static int stringId2131952606 = 2131952606;
  
  public static int stringId2131952737 = 2131952737;
  
  public static int stringId2131952892 = 2131952892;
  
  public static int stringId2131951692 = 2131951692;
  
  public static int stringId2131951827 = 2131951827;
  
  public static int stringId2131951962 = 2131951962;
  
  public static int stringId2131952178 = 2131952178;
  
  public static int stringId2131952611 = 2131952611;
  
  public static int stringId2131952738 = 2131952738;
  
  public static int stringId2131952893 = 2131952893;
  
  public static int stringId2131951694 = 2131951694;
  
  public static int stringId2131951828 = 2131951828;
  
  public static int stringId2131951963 = 2131951963;
  
  public static int stringId2131952181 = 2131952181;
  
  public static int stringId2131952612 = 2131952612;
  
  public static int stringId2131952739 = 2131952739;
  
  public static int stringId2131952898 = 2131952898;
  
  public static int stringId2131951695 = 2131951695;
  
  public static int stringId2131951829 = 2131951829;
  
  public static int stringId2131951964 = 2131951964;
  
  public static int stringId2131952182 = 2131952182;
  
  public static int stringId2131952613 = 2131952613;
  
  public static int stringId2131952740 = 2131952740;
  
  public static int stringId2131952899 = 2131952899;
  
  public static int stringId2131951703 = 2131951703;
  
  public static int stringId2131951830 = 2131951830;
  
  public static int stringId2131951965 = 2131951965;
  
  public static int stringId2131952245 = 2131952245;
  
  public static int stringId2131952615 = 2131952615;
  
  public static int stringId2131952741 = 2131952741;
  
  public static int stringId2131952900 = 2131952900;
  
  public static int stringId2131951704 = 2131951704;
  
  public static int stringId2131951831 = 2131951831;
  
  public static int stringId2131951966 = 2131951966;
  
  public static int stringId2131952246 = 2131952246;
  
  public static int stringId2131952616 = 2131952616;
  
  public static int stringId2131952742 = 2131952742;
  
  /**
   * This is the last field of the final row. The class is final and has only its implicit
   * constructor, so creating an instance adds nothing, since all its state is static.
   */
  public static int stringId2131952901 = 2131952901;
}
