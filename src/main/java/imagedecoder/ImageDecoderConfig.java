/*
 * Static helpers that set the allocator or the memory size policy on an ImageDecoder, for use from
 * its header callback before decoding starts.
 */
package imagedecoder;

import android.graphics.ImageDecoder;

public final class ImageDecoderConfig {
   public static void useHardwareAllocator(ImageDecoder decoder) {
      decoder.setAllocator(3);
   }

   public static void useSoftwareAllocator(ImageDecoder decoder) {
      decoder.setAllocator(1);
   }

   public static void useLowRamMemoryPolicy(ImageDecoder decoder) {
      decoder.setMemorySizePolicy(0);
   }
}
