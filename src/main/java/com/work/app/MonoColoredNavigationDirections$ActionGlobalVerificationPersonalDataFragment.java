/*
 * Describes the navigation action R.id.action_global_verificationPersonalDataFragment, which
 * carries one required PersonalDataForm under the key personalDataForm. The constructor refuses
 * null and stores the form in the arguments map. getArguments copies it into a Bundle, choosing
 * Parcelable or Serializable storage from the PersonalDataForm type, and getPersonalDataForm
 * returns the object held in the map. equals, hashCode and toString are derived from that object
 * and the action id.
 */
package com.work.app;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.olimp.app.R;
import com.work.app.model.PersonalDataForm;

import java.io.Serializable;
import java.util.HashMap;

public class MonoColoredNavigationDirections$ActionGlobalVerificationPersonalDataFragment implements NavDirections {
    /**
     * Public map from argument name to value; whatever it holds is what getArguments, equals and
     * hashCode report.
     */
    public final HashMap arguments = new HashMap();

    public MonoColoredNavigationDirections$ActionGlobalVerificationPersonalDataFragment(PersonalDataForm personalDataForm) {
        if (personalDataForm == null) {
            throw new IllegalArgumentException("Argument \"personalDataForm\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("personalDataForm", personalDataForm);
    }

    @Override
    public final int getActionId() {
        return R.id.action_global_verificationPersonalDataFragment;
    }

    @Override
    @NonNull
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("personalDataForm")) {
            PersonalDataForm personalDataForm = (PersonalDataForm) this.arguments.get("personalDataForm");
            // The branch depends only on whether PersonalDataForm implements Parcelable or
            // Serializable, checked in that order; null goes to putParcelable because casting null
            // succeeds.
            if (Parcelable.class.isAssignableFrom(PersonalDataForm.class) || personalDataForm == null) {
                __outBundle.putParcelable("personalDataForm", Parcelable.class.cast(personalDataForm));
            } else if (Serializable.class.isAssignableFrom(PersonalDataForm.class)) {
                __outBundle.putSerializable("personalDataForm", Serializable.class.cast(personalDataForm));
            } else {
                // Raised when getArguments is called if PersonalDataForm implements neither
                // interface, so construction still succeeds in that case.
                throw new UnsupportedOperationException(new StringBuilder().append(PersonalDataForm.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
            }
        }
        return __outBundle;
    }

    @NonNull
    public final PersonalDataForm getPersonalDataForm() {
        return (PersonalDataForm) this.arguments.get("personalDataForm");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MonoColoredNavigationDirections$ActionGlobalVerificationPersonalDataFragment that = (MonoColoredNavigationDirections$ActionGlobalVerificationPersonalDataFragment) object;
        // Presence is compared before the values because a missing key and a stored null both read
        // back as null.
        if (this.arguments.containsKey("personalDataForm") != that.arguments.containsKey("personalDataForm")) {
            return false;
        }
        if (getPersonalDataForm() != null) {
            if (!getPersonalDataForm().equals(that.getPersonalDataForm())) {
                return false;
            }
        } else if (that.getPersonalDataForm() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a form with hash 7 gives 31 + 7 = 38, then 31*38 + actionId = 1178 + actionId.
        int result = (31 * 1) + (getPersonalDataForm() != null ? getPersonalDataForm().hashCode() : 0);
        return (31 * result) + getActionId();
    }

    @Override
    public final String toString() {
        return "ActionGlobalVerificationPersonalDataFragment(actionId=" + getActionId() + "){personalDataForm=" + getPersonalDataForm() + "}";
    }
}
