/*
 * Draws a filled, rounded speech bubble with a triangular pointer behind the layout's children.
 * The constructor reads sizes and colors from attributes, prepares two paints and the arrow
 * triangle, and pads the layout by arrowSize. Each onDraw rebuilds one path from a rounded
 * rectangle plus the arrow, rotated and moved to the side named by arrowSide. It paints that path
 * twice: first with the shadowed fill paint, then slightly shrunk about the center with the
 * gradient paint.
 */
package com.rallarex.ui.view.bubble;

import app.ui.Styleable;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

public final class BubbleView extends ConstraintLayout {
    /**
     * These sizes and colors start at these defaults in each instance, and its attributes change
     * only its own values.
     */
    public int fillColor = Color.argb(100, 0, 0, 0);
    public int gradientColor = Color.argb(255, 242, 242, 242);
    /**
     * arrowSpan is recomputed as arrowSize plus arrowOffset only when attributes are given; the
     * default 60 already equals 30 + 30.
     */
    public float arrowSpan = 60;
    public int arrowSize = 30;
    public int arrowOffset = 30;
    public float cornerRadius = 8.0F;
    public float strokeWidth = 2.0F;
    public final Path bubblePath;
    public final Path arrowPath;
    public final Paint fillPaint;
    public Paint gradientPaint;
    /**
     * In onDraw edgeFraction acts only as a lower bound on arrowSpan, so for any arrowSpan of at
     * least 0.75 the arrow's distance along its edge is arrowSpan.
     */
    public float edgeFraction;
    public ArrowSide arrowSide;

    /**
     * onDraw switches on the ordinal, so the order TOP, LEFT, RIGHT, BOTTOM, NONE matters.
     */
    public enum ArrowSide {
        TOP, LEFT, RIGHT, BOTTOM, NONE
    }

    public BubbleView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet, 0);
        this.bubblePath =  new Path();
        this.arrowPath =  new Path();
        this.fillPaint =  new Paint(4);
        this.edgeFraction = 0.75F;
        this.arrowSide = BubbleView.ArrowSide.TOP;
        if (paramContext != null) {
            // A layout draws nothing of its own by default; the bubble is drawn in onDraw.
            setWillNotDraw(false);
            setLayoutParams((ViewGroup.LayoutParams)(
                    new ViewGroup.LayoutParams(-1, -1)));
            if (paramAttributeSet != null) {
                // The finally block recycles the TypedArray even if a read throws.
                TypedArray array = paramContext.obtainStyledAttributes(paramAttributeSet, Styleable.bubble);
                Intrinsics.checkExpressionValueIsNotNull(array, "context.obtainStyledAttr\u2026ttrs, R.styleable.bubble)");
                try {
                    int i = this.arrowSize;
                    this.arrowSize = array.getDimensionPixelSize(3, i);
                    i = this.fillColor;
                    this.fillColor = array.getInt(4, i);
                    i = this.gradientColor;
                    this.gradientColor = array.getInt(1, i);
                    i = this.arrowOffset;
                    this.arrowOffset = array.getDimensionPixelSize(2, i);
                    float span = (float)this.arrowSize + (float)this.arrowOffset;
                    this.arrowSpan = span;
                    // strokeWidth and cornerRadius are read as plain floats, not dimensions, so no
                    // density conversion is applied.
                    this.strokeWidth = array.getFloat(5, this.strokeWidth);
                    this.cornerRadius = array.getFloat(0, this.cornerRadius);
                } finally {
                    array.recycle();
                }
            }
            this.fillPaint.setColor(this.fillColor);
            this.fillPaint.setStyle(Paint.Style.FILL);
            this.fillPaint.setStrokeCap(Paint.Cap.BUTT);
            this.fillPaint.setAntiAlias(true);
            this.fillPaint.setStrokeWidth(this.strokeWidth);
            this.fillPaint.setStrokeJoin(Paint.Join.MITER);
            this.fillPaint.setPathEffect(new CornerPathEffect(this.cornerRadius));
            // Layer type 1 is software rendering; the second call below makes gradientPaint the
            // layer paint.
            this.setLayerType(1, this.fillPaint);
            // The copy is made before the shadow layer is set, so only fillPaint casts a shadow,
            // while both paints share style, stroke and the corner effect.
            this.gradientPaint = new Paint(this.fillPaint);
            this.gradientPaint.setColor(this.gradientColor);

            Paint paint = this.gradientPaint;
            if (paint == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Both gradient ends use gradientColor, so the shader paints one flat color.
            paint.setShader((Shader)(new LinearGradient(100.0F,
                    0.0F, 100.0F, 200.0F, this.gradientColor, this.gradientColor, Shader.TileMode.CLAMP)));

            this.setLayerType(1, this.gradientPaint);
            this.fillPaint.setShadowLayer(2.0F, 2.0F, 5.0F, this.fillColor);
            // The triangle has its tip at the origin and opens to the right: with arrowSize 30 its
            // other corners are (45, -20) and (45, 20).
            this.arrowPath.moveTo(0.0F, 0.0F);
            this.arrowPath.lineTo(1.5F * (float)this.arrowSize,
                    -(float)this.arrowSize / 1.5F);
            this.arrowPath.lineTo(1.5F * (float)this.arrowSize,
                    (float)this.arrowSize / 1.5F);
            this.arrowPath.close();
            // The padding matches the arrowSize inset of the body in onDraw, keeping children
            // inside the bubble.
            this.setPadding(this.arrowSize, this.arrowSize, this.arrowSize, this.arrowSize);
        } else {
            Intrinsics.checkNotNullParameter(paramContext, "context");
            throw null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            // Rewinding empties the reused path; without it every draw would add another rectangle
            // and arrow.
            this.bubblePath.rewind();
            this.bubblePath.addRoundRect(new RectF((float)arrowSize, (float)arrowSize, (float)(width - arrowSize), (float)(height - arrowSize)), cornerRadius, cornerRadius, Path.Direction.CW);
            float tx = 0.0F;
            // With arrowSpan 60 and height 100, ty = min(60, 40) = 40, which keeps the arrow's far
            // end inside the view.
            float edgeOffset = Math.max(this.edgeFraction, arrowSpan);
            // LEFT and NONE keep the arrow unrotated on the left edge
            float ty = Math.min(edgeOffset,  (height) - arrowSpan);
            Matrix matrix = new Matrix();
            switch(arrowSide.ordinal()) {
                // TOP: a 90° turn points the tip up at y 0 with its base 1.5 × arrowSize below;
                // for width 300, tx = min(60, 240) = 60.
                case 0:
                    tx = Math.min(edgeOffset,  (width) - arrowSpan);
                    ty = 0.0F;
                    matrix.postRotate(90.0F);
                    break;
                case 1:
                    break;
                case 2:
                    tx = (float)width;
                    ty = Math.min(edgeOffset,  (height) - arrowSpan);
                    matrix.postRotate(180.0F);
                    break;
                case 3:
                    tx = Math.min(edgeOffset,  (width) - arrowSpan);
                    ty = (float)height;
                    matrix.postRotate(270.0F);
                    break;
                default:
                    break;
            }

            // The translation is applied after the rotation, so the tip turns in place at the
            // origin and then moves to (tx, ty).
            matrix.postTranslate(tx, ty);
            this.bubblePath.addPath(this.arrowPath, matrix);
            canvas.drawPath(this.bubblePath, this.fillPaint);
            float minusFinal = (float)width - strokeWidth;
            float divFinal = (float)width;
            float minusFinalY = (float)height - strokeWidth;
            float divFinalY = (float)height;
            // Shrinks the second pass about the center: width 300 with strokeWidth 2 scales by
            // 298/300, pulling each side in by 1 pixel, so a rim of the fill pass shows around it.
            canvas.scale(minusFinal / divFinal, minusFinalY / divFinalY, (float)width / 2.0F, (float)height / 2.0F);
            Paint paint = this.gradientPaint;
            if (paint != null) {
                canvas.drawPath(this.bubblePath, paint);
            }
        } else {
            Intrinsics.checkNotNullParameter(canvas, "canvas");
            throw null;
        }
    }
}
