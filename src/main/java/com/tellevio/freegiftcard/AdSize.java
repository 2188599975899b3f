/*
 * Deprecated wrapper that names fixed ad dimensions. It delegates equality, hashing and text to
 * the AdSizeSpec it holds, so two AdSize objects are equal whenever their specs are.
 */
package com.tellevio.freegiftcard;

@Deprecated
public final class AdSize {
   /**
    * fluid passes -1 and -2 as width and height; how those are read is decided inside AdSizeSpec.
    */
   public static final AdSize fluid = new AdSize(-1, -2, "mb");
   public static final AdSize banner = new AdSize(320, 50, "mb");
   public static final AdSize mediumRectangle = new AdSize(300, 250, "as");
   public static final AdSize fullBanner = new AdSize(468, 60, "as");
   public static final AdSize leaderboard = new AdSize(728, 90, "as");
   public static final AdSize wideSkyscraper = new AdSize(160, 600, "as");
   public final AdSizeSpec size;

   /**
    * The third argument is neither stored nor passed on, so sizes that differ only in it compare
    * equal.
    */
   private AdSize(int width, int height, String unusedWidthString) {
      this(new AdSizeSpec(width, height));
   }

   public AdSize(AdSizeSpec size) {
      this.size = size;
   }

   public final boolean equals(Object o) {
      if(!(o instanceof AdSize)) {
         return false;
      } else {
         AdSize other = (AdSize)o;
         return this.size.equals(other.size);
      }
   }

   public final int hashCode() {
      return this.size.hashCode();
   }

   public final String toString() {
      return this.size.toString();
   }
}
