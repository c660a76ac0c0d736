/*
 * An EditText that always appends one shared emoji-stripping filter after whatever filters are set
 * on it. The filter drops surrogate units, the U+2600 to U+27BF symbol and dingbat range,
 * variation selector U+FE0F and the zero width joiner, passing all other text through.
 */
package com.hikvision.common.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 禁止输入表情符号的输入框,setFilters设置的过滤之外始终带有表情过滤
 */
public class EmojiEditText extends EditText {

    /**
     * The filter holds no state, so one static instance serves every view.
     */
    private static final InputFilter EMOJI_FILTER = new EmojiFilter();

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // The emoji filter is placed after the caller's filters, so it sees their output.
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = EMOJI_FILTER;
        super.setFilters(newFilters);
    }

    /**
     * 去掉表情字符: 辅助平面字符(代理对)、杂项符号与装饰符号、变体选择符
     */
    static class EmojiFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returns null when nothing was removed, which leaves the input unchanged; otherwise
            // the builder holds the kept characters, seeded on the first removal.
            StringBuilder sb = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Each UTF-16 unit is tested on its own, so both halves of a surrogate pair are
                // dropped and a supplementary-plane emoji disappears entirely.
                if (isEmojiChar(c)) {
                    if (sb == null) {
                        sb = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (sb != null) {
                    sb.append(c);
                }
            }
            return sb;
        }

        private static boolean isEmojiChar(char c) {
            // Any surrogate unit matches, so every supplementary-plane character is removed, not
            // only emoji.
            return Character.isSurrogate(c) || (c >= '\u2600' && c <= '\u27BF') || c == '\uFE0F' || c == '\u200D';
        }
    }
}
