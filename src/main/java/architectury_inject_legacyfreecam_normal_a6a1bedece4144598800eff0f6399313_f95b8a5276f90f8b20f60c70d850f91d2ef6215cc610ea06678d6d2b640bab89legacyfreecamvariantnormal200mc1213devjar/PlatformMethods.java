/*
 * Reports the fixed platform name "fabric" to whoever asks for the current target, just like the
 * other PlatformMethods.
 */
package architectury_inject_legacyfreecam_normal_a6a1bedece4144598800eff0f6399313_f95b8a5276f90f8b20f60c70d850f91d2ef6215cc610ea06678d6d2b640bab89legacyfreecamvariantnormal200mc1213devjar;

public final class PlatformMethods {
   public static String getCurrentTarget() {
      return "fabric";
   }
}
