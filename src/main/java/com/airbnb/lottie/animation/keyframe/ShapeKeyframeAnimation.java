/*
 * Produces the Path for a shape keyframe at a given progress. It builds one output ShapeData from
 * the keyframe's start and end shapes, passes it through any attached shape modifiers, and writes
 * it into a reused Path. The output ShapeData and Path are fields reused across calls, so the Path
 * returned by g is overwritten by the next call. When a value callback is set, separate Paths for
 * the start and end shapes are also built, and the callback's result is returned instead.
 */
package com.airbnb.lottie.animation.keyframe;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.animation.content.ShapeModifierContent;
import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.utils.Logger;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

public class ShapeKeyframeAnimation extends BaseKeyframeAnimation {
    /**
     * Output shape rewritten on every call to g; its list of CubicCurveData grows or shrinks to
     * match the inputs.
     */
    public final ShapeData i = new ShapeData();
    public final Path j = new Path();
    /**
     * Shape modifiers applied to the output shape, last element first; l reports whether any are
     * present.
     */
    public ArrayList m;
    /**
     * Created together with l only once a value callback exists; they hold the start and end
     * shapes as Paths for that callback.
     */
    public Path k;
    public Path l;

    public ShapeKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public final Object g(Keyframe keyframe, float f) {
        ShapeData shapeData;
        ShapeData shapeData2 = (ShapeData) keyframe.b;
        ShapeData shapeData3 = (ShapeData) keyframe.c;
        // Without an end shape the start shape is used for both ends
        if (shapeData3 == null) {
            shapeData = shapeData2;
        } else {
            shapeData = shapeData3;
        }
        ShapeData shapeData4 = this.i;
        if (shapeData4.b == null) {
            shapeData4.b = new PointF();
        }
        shapeData4.c = shapeData2.c || shapeData.c;
        ArrayList arrayList = shapeData2.a;
        int size = arrayList.size();
        int size2 = shapeData.a.size();
        List list = shapeData.a;
        // A count mismatch is only logged, not rejected; the extra points of the longer shape are
        // then ignored.
        if (size != size2) {
            Logger.b("Curves must have the same number of control points. Shape 1: " + arrayList.size() + "\tShape 2: " + list.size());
        }
        // Resize the reused curve list to the common number of control points
        int min = Math.min(arrayList.size(), list.size());
        List list2 = shapeData4.a;
        if (list2.size() < min) {
            for (int size3 = list2.size(); size3 < min; size3++) {
                list2.add(new CubicCurveData());
            }
        } else if (list2.size() > min) {
            for (size = list2.size() - 1; size >= min; size--) {
                list2.remove(list2.size() - 1);
            }
        }
        PointF pointF = shapeData2.b;
        PointF pointF2 = shapeData.b;
        shapeData4.a(MiscUtils.f(pointF.x, pointF2.x, f), MiscUtils.f(pointF.y, pointF2.y, f));
        // Each of the three points of every curve is combined by MiscUtils.f from the matching
        // start and end points with progress f, then written in place into the reused output
        // entries.
        for (size = list2.size() - 1; size >= 0; size--) {
            CubicCurveData cubicCurveData = (CubicCurveData) arrayList.get(size);
            CubicCurveData cubicCurveData2 = (CubicCurveData) list.get(size);
            pointF2 = cubicCurveData.a;
            pointF = cubicCurveData2.a;
            CubicCurveData cubicCurveData3 = (CubicCurveData) list2.get(size);
            cubicCurveData3.a.set(MiscUtils.f(pointF2.x, pointF.x, f), MiscUtils.f(pointF2.y, pointF.y, f));
            cubicCurveData3 = (CubicCurveData) list2.get(size);
            PointF pointF3 = cubicCurveData.b;
            float f2 = pointF3.x;
            PointF pointF4 = cubicCurveData2.b;
            float f3 = MiscUtils.f(f2, pointF4.x, f);
            float f4 = MiscUtils.f(pointF3.y, pointF4.y, f);
            cubicCurveData3.b.set(f3, f4);
            cubicCurveData3 = (CubicCurveData) list2.get(size);
            pointF3 = cubicCurveData.c;
            f2 = pointF3.x;
            pointF4 = cubicCurveData2.c;
            f2 = MiscUtils.f(f2, pointF4.x, f);
            float f5 = MiscUtils.f(pointF3.y, pointF4.y, f);
            cubicCurveData3.c.set(f2, f5);
        }
        if (this.m != null) {
            for (int size4 = this.m.size() - 1; size4 >= 0; size4--) {
                shapeData4 = ((ShapeModifierContent) this.m.get(size4)).c(shapeData4);
            }
        }
        Path path = this.j;
        MiscUtils.e(shapeData4, path);
        if (this.e == null) {
            return path;
        }
        if (this.k == null) {
            this.k = new Path();
            this.l = new Path();
        }
        MiscUtils.e(shapeData2, this.k);
        if (shapeData3 != null) {
            MiscUtils.e(shapeData3, this.l);
        }
        LottieValueCallback lottieValueCallback = this.e;
        float f6 = keyframe.h;
        Path path2 = this.k;
        Path path3 = shapeData3 == null ? path2 : this.l;
        float e = e();
        float f7 = this.d;
        return lottieValueCallback.b(keyframe.g, f6, path2, path3, f, e, f7);
    }

    @Override
    public final boolean l() {
        List list = this.m;
        return list != null && !list.isEmpty();
    }
}
