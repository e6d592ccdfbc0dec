/*
 * Declares eight public static int fields, each initialized to the number in its name and listed
 * in ascending order from 2132017153 to 2132018384. Because the fields are not final, their values
 * can be reassigned and are read at run time.
 */
package com.norbelia.total;

public final class R$style {
  public static int styleId2132017153 = 2132017153;
  
  public static int styleId2132017155 = 2132017155;
  
  public static int styleId2132017460 = 2132017460;
  
  public static int styleId2132017515 = 2132017515;
  
  public static int styleId2132017518 = 2132017518;
  
  public static int styleId2132017543 = 2132017543;
  
  /**
   * Values jump from 2132017543 to 2132018384 here, so the declared values are far from
   * contiguous.
   */
  public static int styleId2132018384 = 2132018384;
  
  public static int styleId2132018385 = 2132018385;
}
