/*
 * Draws a smooth curve for a list of amounts straight onto the canvas given at construction.
 * addDataPoints maps each amount to a point, builds two cubic control points per segment, and
 * strokes the curve with linePaint. Higher amounts sit higher, scaled against the largest amount,
 * and points are spread evenly across the canvas width. setCurveBorderColor changes linePaint, so
 * it must be called before addDataPoints to affect the drawing.
 */
package fr.dravaza.meteoagricoleapp.view.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class LineGraphChart(val context: Context, private val canvas: Canvas) {
    private val dataPoints: MutableList<DataPoint> = ArrayList<DataPoint>()
    private val points: MutableList<PointF> = ArrayList<PointF>()
    private val ctrlPointsStart: MutableList<PointF> = ArrayList<PointF>()
    private val ctrlPointsEnd: MutableList<PointF> = ArrayList<PointF>()
    private val curvePath = Path()
    private val linePath = Path()
    private val linePaint = Paint()
    private var topOffset = 32
    /**
     * Converts 3dp to pixels on first access, which happens in init.
     */
    private val strokeWidthPx: Float by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 3f,
            context.resources.displayMetrics
        )
    }

    init {
        val fillPaint = Paint()
        val borderColor = Color.parseColor("#24A85B")
        val fillColor = Color.parseColor("#6BB0C7")
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = borderColor
        linePaint.isAntiAlias = true
        linePaint.strokeWidth = strokeWidthPx
        linePaint.style = Paint.Style.STROKE
        linePaint.color = fillColor
    }

    /**
     * Add data point for generate curve
     */
    fun addDataPoints(data: List<DataPoint>) {
        // Each call discards the previous data and derived points, so only the latest list is
        // drawn.
        dataPoints.clear()
        points.clear()
        ctrlPointsStart.clear()
        ctrlPointsEnd.clear()
        dataPoints.addAll(data.toList())

        // If no value to show we can't calculate
        if (dataPoints.isNotEmpty()) {
            val bottom = canvas.height - 35f
            // Points span the full width; for example, width 300 with 4 points gives xGap 100 and
            // x values 0, 100, 200, 300.
            val xGap: Float = canvas.width / (dataPoints.size - 1).toFloat()
            val max: Float = dataPoints.maxOf { a -> a.amount }
            for ((index, item) in dataPoints.withIndex()) {
                // yGap is the amount's share of the maximum; when max is zero or negative, every
                // point lies on the bottom line. For example, height 100 gives bottom 65, so
                // amount 5 of max 10 yields y = 65 - 33 * 0.5 = 48.5.
                val yGap = if (max > 0f) item.amount / max else 0f
                val startY: Float = bottom - (bottom - topOffset) * yGap
                val startX: Float = index * xGap
                points.add(PointF(startX, startY))
            }
        }
        try {
            for (i in 1 until points.size) {
                // Both controls share the segment's middle x, keeping the previous and next y, so
                // the curve is flat at each data point.
                ctrlPointsStart.add(PointF((points[i].x + points[i - 1].x) / 2, (points[i - 1].y)))
                ctrlPointsEnd.add(PointF((points[i].x + points[i - 1].x) / 2, points[i].y))
            }
        } catch (ignored: Exception) {
        }
        @Suppress("KotlinConstantConditions")
        if (canvas != null) {
            val height = canvas.height
            val width = canvas.width
            try {
                if (points.isNotEmpty() || ctrlPointsStart.isNotEmpty() || ctrlPointsEnd.isNotEmpty()) {
                    curvePath.reset()
                    curvePath.moveTo(points.first().x, points.first().y)
                    for (i in 1 until points.size) {
                        curvePath.cubicTo(
                            ctrlPointsStart[i - 1].x, ctrlPointsStart[i - 1].y,
                            ctrlPointsEnd[i - 1].x, ctrlPointsEnd[i - 1].y,
                            points[i].x, points[i].y
                        )
                    }
                    // Copied before the two lineTo calls, so the stroked path is only the curve,
                    // not its extension to the bottom corners.
                    linePath.set(curvePath)
                    curvePath.lineTo(width.toFloat(), height.toFloat())
                    curvePath.lineTo(0f, height.toFloat())

                    canvas?.drawPath(linePath, linePaint)
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Set border color
     */
    fun setCurveBorderColor(@ColorRes colorId: Int) {
        linePaint.color =
            ContextCompat.getColor(context, colorId)
    }

    companion object
}
