/*
 * Helpers that turn styled text into platform drawing. isPlainText checks a text style's platform
 * settings. drawParagraphs paints each paragraph of a MultiParagraph one below the other on a
 * shared canvas. buildSpannedString converts an AnnotatedString into a SpannableString in three
 * passes: style ranges, then TTS annotations, then URL annotations. Every span is
 * exclusive-exclusive, so text inserted at a range edge is not styled, and URL spans are cached in
 * the supplied UrlSpanCache.
 */
package text.paint

import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TtsSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.text.AnnotatedString
import app.ui.dispatch2.HeightUpdateListener
import extras.ForegroundStyle
import font.FontWeight
import localization.LocaleSpans
import spanext.setForegroundColorSpan
import spanext.setTextSizeSpan
import storage.Brush
import storage.Canvas
import storage.Color
import storage.toArgb
import text.core.EmojiMatch
import text.core.MultiParagraph
import text.core.ParagraphInfo
import text.core.Range
import text.core.SpanStyle
import text.core.TextStyle
import text.core.TtsAnnotation
import text.core.UrlAnnotation
import text.core.VerbatimTtsAnnotation
import text.core.isRangeInside
import unit.Density

val defaultSpanStyle = DefaultSpan(false)

/**
 * Returns false only when the platform style has a paragraph style and the EmojiMatch(0) created
 * in that case reports value 1. With no platform style or no paragraph style it returns true.
 */
fun TextStyle.isPlainText(): Boolean {
    val platformStyle = this.platformStyle
    val emojiMatch = if (platformStyle != null && platformStyle.paragraphStyle != null) EmojiMatch(0) else null
    return !(emojiMatch != null && emojiMatch.value == 1)
}

fun MultiParagraph.drawParagraphs(
    canvas: Canvas,
    brush: Brush,
    alpha: Float,
    shadow: storage.EntityTag?,
    textDecoration: extras.EntityMarker?,
    drawStyle: HeightUpdateListener?,
    blendMode: Int,
) {
    // Translations accumulate and are not undone here. For paragraphs of height 20 and 30, the
    // canvas origin ends 50 lower than it started, unless the caller saves and restores the canvas
    // around this call.
    val infos = paragraphInfos
    for (i in infos.indices) {
        val paragraph = infos[i] as ParagraphInfo
        paragraph.painterParagraph.paint(canvas, brush, alpha, shadow, textDecoration, drawStyle, blendMode)
        // Move down so the next paragraph is drawn below this one
        canvas.translate(0f, paragraph.painterParagraph.height)
    }
}

@Suppress("UNCHECKED_CAST")
fun buildSpannedString(string: AnnotatedString, density: Density, intrinsics: UrlSpanCache): SpannableString {
    val text = SpannableString(string.text)
    string.b?.let { spanStyles ->
        for (spanStyleRange in spanStyles) {
            // Each range adds its spans independently, so overlapping ranges stack their spans
            // over the shared characters.
            val fStyle = spanStyleRange.item as SpanStyle

            val color = fStyle.foreground.color
            var foreground = fStyle.foreground
            if (color != foreground.color) {
                foreground = ForegroundStyle.from(color)
            }

            val start = spanStyleRange.start
            val end = spanStyleRange.end

            // Foreground color and text size spans are requested for every range, whatever the
            // style holds. The spans below are added only when their value is present.
            text.setForegroundColorSpan(foreground.color, start, end)
            text.setTextSizeSpan(fStyle.fontSize, density, start, end)

            val weight = fStyle.fontWeight
            val style = fStyle.fontStyle
            // A style span is added when either weight or style is given, and a missing weight
            // counts as FontWeight.Normal.
            if (weight != null || style != null) {
                // A missing font style counts as the normal style (0)
                val getTypeface = com.bumptech.glide.c_2.T(weight ?: FontWeight.Normal, style?.value ?: 0)
                text.setSpan(StyleSpan(getTypeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            val marker = fStyle.textDecoration
            if (marker != null) {
                // Mask 3 adds both an underline and a strikethrough span over the same range.
                val mask = marker.mask
                // Bit 1 marks underline, bit 2 marks line-through
                if ((mask or 1) == mask) {
                    text.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if ((mask or 2) == mask) {
                    text.setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            fStyle.geometricTransform?.let {
                text.setSpan(ScaleXSpan(it.scaleX), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            fStyle.localeList?.let {
                text.setSpan(
                    LocaleSpans.create(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // An unspecified background adds no background span at all.
            if (fStyle.background != Color.Unspecified) {
                text.setSpan(
                    BackgroundColorSpan(fStyle.background.toArgb()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    val length = string.text.length
    // Only annotations that isRangeInside places within the text's 0..length bounds are kept, so
    // setSpan never receives positions past the end of the text.
    val tts = (string.d?.let { selectors ->
        selectors.filter { it.item is TtsAnnotation && isRangeInside(0, length, it.start, it.end) }
    } ?: emptyList()) as List<Range<TtsAnnotation>>

    for (i in tts.indices) {
        val r = tts[i]
        val iFlow = r.item
        // VerbatimTtsAnnotation is the only TTS kind handled. Any other TtsAnnotation subtype
        // throws NoWhenBranchMatchedException and aborts the whole build.
        if (iFlow !is VerbatimTtsAnnotation) throw NoWhenBranchMatchedException()
        text.setSpan(TtsSpan.VerbatimBuilder(iFlow.verbatim).build(), r.start, r.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    val links = (string.d?.let { selectors ->
        selectors.filter { it.item is UrlAnnotation && isRangeInside(0, length, it.start, it.end) }
    } ?: emptyList()) as List<Range<UrlAnnotation>>

    for (i in links.indices) {
        val r = links[i]
        val span = r.item
        // The cache is keyed by the annotation. Building text with an equal annotation again
        // reuses the existing URLSpan instead of allocating a new one, and the cache gains one
        // entry per distinct annotation.
        val urlSpan = intrinsics.spans.getOrPut(span) { URLSpan(span.url) }
        text.setSpan(urlSpan, r.start, r.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return text
}
