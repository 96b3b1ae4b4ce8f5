/*
 * Function1 that takes a Bundle and gets a NavController by passing the stored Context to
 * NavHostControllerKt__NavHostController_androidKt.a. It hands the bundle to that controller's e
 * and returns the controller.
 */
package androidx.navigation.compose;

import android.content.Context;
import android.os.Bundle;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function1;

public final class a_2 implements Function1 {
    public final Context a;

    public a_2(Context context) {
        this.a = context;
    }

    @Override
    public final Object invoke(Object obj) {
        Bundle it = (Bundle) obj;
        NavController controller = NavHostControllerKt__NavHostController_androidKt.a(this.a);
        controller.e(it);
        return controller;
    }
}
