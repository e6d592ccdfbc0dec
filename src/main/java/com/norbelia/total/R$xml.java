/*
 * Maps eight descriptive field names to int values that rise in declaration order from 2132148224
 * to 2132148233. The fields are public, static and not final, so any code can read them and can
 * also reassign them.
 */
package com.norbelia.total;

public final class R$xml {
  public static int ag_file_paths = 2132148224;
  
  public static int ag_network_config_charles = 2132148225;
  
  public static int ag_network_config_release = 2132148226;
  
  /**
   * The values skip from 2132148226 to 2132148229, so no field here holds 2132148227 or
   * 2132148228.
   */
  public static int ga_ad_services_config = 2132148229;
  
  public static int gma_ad_services_config = 2132148230;
  
  public static int image_share_filepaths = 2132148231;
  
  public static int pangle_file_paths = 2132148232;
  
  public static int update_file_paths = 2132148233;
}
