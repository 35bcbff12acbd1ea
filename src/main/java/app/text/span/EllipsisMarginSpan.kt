/*
 * A leading-margin span that takes no margin width. Only on a layout's last line, and only when
 * that line is ellipsized, it shifts the canvas right by the sum of the two values ThemeAttrReader
 * returns for that line.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import spans.SpanDefaults
import textlayout.ThemeAttrReader

/**
 * 末行被省略时，按省略位置平移画布的 Span
 */
class EllipsisMarginSpan() : LeadingMarginSpan {

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        val layout = layout ?: return
        val paint = p ?: return

        val line = layout.getLineForOffset(start)

        // 跳过非末行
        if (line != layout.lineCount - 1)
            return

        // 读取 SpanDefaults.current，结果未使用
        val defaults = SpanDefaults.current

        // 跳过无省略行
        if (layout.getEllipsisCount(line) <= 0)
            return

        val ellipsisWidth = ThemeAttrReader.ellipsisWidth(layout, line, paint)
        val ellipsisStart = ThemeAttrReader.ellipsisStart(layout, line, paint)

        val translate = ellipsisStart + ellipsisWidth
        // A zero sum is skipped, so the canvas is only dereferenced when a shift is needed.
        if (translate == 0f)
            return
        // The canvas is not saved or restored around this call, so the shift also applies to
        // whatever is drawn on it afterwards.
        c!!.translate(translate, 0f)
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }
}
