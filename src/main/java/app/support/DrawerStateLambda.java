/*
 * Answers three different queries about one DrawerState, chosen by the $classId fixed at
 * construction. Case 0 reads the float held in the state's b.j field, case 1 passes
 * NavigationDrawerKt.a to C1 on the Density stored in the state's c field, and any other id
 * returns the state's a field. Each call reads the state again, so the result reflects the state
 * at the moment invoke runs.
 */
package app.support;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;

// Reads values from a DrawerState; $classId picks which one.
public final class DrawerStateLambda implements Function0 {
    public final DrawerState $drawerState;

    public DrawerStateLambda(DrawerState drawerState, int classId) {
        this.$classId = classId;
        this.$drawerState = drawerState;
    }

    public final int $classId;

    @Override
    public final Object invoke() {
        DrawerState drawerState = this.$drawerState;
        switch (this.$classId) {
            case 0:
                return ((SnapshotMutableFloatStateImpl) drawerState.b.j).a();
            case 1:
                Density density = (Density) ((SnapshotMutableStateImpl) drawerState.c).getValue();
                // A null density stops case 1 with an IllegalArgumentException instead of
                // returning a value. The exception message includes the state's toString.
                if (density != null) {
                    float dpValue = NavigationDrawerKt.a;
                    return density.C1(dpValue);
                }
                StringBuilder sb = new StringBuilder();
                sb.append("The density on DrawerState (");
                sb.append(drawerState);
                sb.append(") was not set. Did you use ");
                sb.append("DrawerState");
                sb.append(" with the ");
                sb.append("ModalNavigationDrawer");
                sb.append(" or ");
                sb.append("DismissibleNavigationDrawer");
                sb.append(" composables?");
                throw new IllegalArgumentException(sb.toString().toString());
            default:
                return drawerState.a;
        }
    }
}
