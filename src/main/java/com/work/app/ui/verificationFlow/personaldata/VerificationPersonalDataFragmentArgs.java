/*
 * Holds the single navigation argument personalDataForm for the verification personal-data screen
 * in a string-keyed map. The map is filled either from a Bundle by fromBundle or by copying a
 * caller's map. fromBundle requires the key to be present and its value to be non-null, and throws
 * otherwise, so an instance it builds always holds a form. equals, hashCode and toString all read
 * through getPersonalDataForm, so two instances compare by their forms. Builder only checks and
 * stores the form in its own map.
 */
package com.work.app.ui.verificationFlow.personaldata;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.work.app.model.PersonalDataForm;

import java.io.Serializable;
import java.util.HashMap;

public class VerificationPersonalDataFragmentArgs {
   public final HashMap values = new HashMap();

   private VerificationPersonalDataFragmentArgs() {
   }

   @NonNull
   public static VerificationPersonalDataFragmentArgs fromBundle(@NonNull Bundle bundle) {
      VerificationPersonalDataFragmentArgs args = new VerificationPersonalDataFragmentArgs();
      // The class loader is set before any read so the bundle can unmarshal the app's
      // PersonalDataForm type.
      bundle.setClassLoader(VerificationPersonalDataFragmentArgs.class.getClassLoader());
      if (bundle.containsKey("personalDataForm")) {
         // This tests the class, not the stored value, so for a given build it always takes the
         // same branch.
         if (Parcelable.class.isAssignableFrom(PersonalDataForm.class) || Serializable.class.isAssignableFrom(PersonalDataForm.class)) {
            // If another type was stored under the key, this cast throws ClassCastException.
            PersonalDataForm form = (PersonalDataForm)bundle.get("personalDataForm");
            if (form == null) {
               throw new IllegalArgumentException("Argument \"personalDataForm\" is marked as non-null but was passed a null value.");
            }

            args.values.put("personalDataForm", form);
         } else {
            throw new UnsupportedOperationException(PersonalDataForm.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
         }
      } else {
         throw new IllegalArgumentException("Required argument \"personalDataForm\" is missing and does not have an android:defaultValue");
      }
      return args;
   }

   @NonNull
   public final PersonalDataForm getPersonalDataForm() {
      return (PersonalDataForm)this.values.get("personalDataForm");
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         VerificationPersonalDataFragmentArgs that = (VerificationPersonalDataFragmentArgs)other;
         if (this.values.containsKey("personalDataForm") != that.values.containsKey("personalDataForm")) {
            return false;
         } else {
            // Reached when both hold the key or both lack it; the forms are then compared with
            // null-safe equality.
            return this.getPersonalDataForm() != null ? this.getPersonalDataForm().equals(that.getPersonalDataForm()) : that.getPersonalDataForm() == null;
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      int formHash = 0;
      if (this.getPersonalDataForm() != null) {
         formHash = this.getPersonalDataForm().hashCode();
      }

      // For example, a form whose hash is 10 gives 41, and an absent form gives 31.
      return formHash + 31;
   }

   @Override
   public final String toString() {
      return "VerificationPersonalDataFragmentArgs{personalDataForm=" + this.getPersonalDataForm() + "}";
   }

   /**
    * Copies the entries as given, with no check for the key or a null value, so
    * getPersonalDataForm can return null for args built this way.
    */
   public VerificationPersonalDataFragmentArgs(HashMap argumentsMap) {
      this.values.putAll(argumentsMap);
   }

   public static final class Builder {
      public final HashMap values = new HashMap();

      public Builder(@NonNull PersonalDataForm form) {
         // @NonNull is only an annotation, so a null passed from Java still needs this runtime
         // check.
         if (form == null) {
            throw new IllegalArgumentException("Argument \"personalDataForm\" is marked as non-null but was passed a null value.");
         } else {
            this.values.put("personalDataForm", form);
         }
      }
   }
}
