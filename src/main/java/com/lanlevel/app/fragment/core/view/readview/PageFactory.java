/*
 * Lays out and paints one page of a locally stored chapter text file onto a Canvas, and moves the
 * reader between pages and chapters. openBook memory-maps a chapter file and sets the byte offsets
 * curBeginPos and curEndPos. pageDown, pageUp and pageLast split newline-ended paragraphs into
 * lines that fit the width and move those offsets. onDraw paints mLines with the title,
 * percentage, clock and battery icon and saves progress through SettingManager. nextPage and
 * prePage choose between moving inside the mapped chapter and opening a neighbouring one, using
 * cached chapter records and pay settings, and report through BookStatus values and listener
 * callbacks, after saving the position in temp fields that cancelPage restores.
 */
package com.lanlevel.app.fragment.core.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookPay_itemRequest;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.response.UserGetResponse;
import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.StatusEvent;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.tframework.utils.AppUtils;
import com.lanlevel.tframework.utils.FileUtils;
import com.lanlevel.tframework.utils.LogUtils;
import com.lanlevel.tframework.utils.ScreenUtils;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Holds one open chapter at a time: mbBuff, mbBufferLen, charset and the page offsets all describe
 * the file that openBook last mapped, and every layout method reads that shared state.
 */
public class PageFactory {
    private Context mContext;
    private int mWidth;// 屏幕宽
    private int mHeight;// 屏幕高
    private int mFontSize;// 字体大小
    private int mNumFontSize;// 章节页码字体大小
    /**
     * Line spacing is in raw pixels, unlike the dp-converted margins; the constructor and
     * setTextFont both reset it to 25.
     */
    private int mLineSpace = 25;// 每页行间距
    private int marginWidth;// 左右间距
    private int marginHeight;// 上下间距
    private int mVisibleHeight;// 绘制内容的高
    private int mVisibleWidth;// 绘制内容的宽
    private int mPageLineCount;// 每页可以显示的行数
    /**
     * These are byte offsets into the mapped chapter file, not character indexes; the current page
     * covers bytes from curBeginPos up to but not including curEndPos.
     */
    private int curEndPos = 0;// 当前页结束位置
    private int curBeginPos = 0;// 当前页开始位置

    /**
     * Each entry is one screen line; a trailing '@' marks a line that ends a paragraph, which
     * onDraw strips and follows with an extra line gap.
     */
    private List<String> mLines = new ArrayList<>();// 当前页面lines

    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

    private Rect rectF;
    private Paint mPaint;
    private Paint mTitlePaint;
    private int timeLen = 0;

    // 绘制页面背景
    public Bitmap mBookPageBg;

    private int percentLen = 0;
    private String bookId;

    private List<Book_itemTable> chaptersList;
    private String type;

    // 电池图片
    public Bitmap batteryBitmap;
    private ProgressBar batteryView;
    private String time;

    public PageFactory(ApiClient client, Context context, int width, int height, int textSize, String id, List<Book_itemTable> items, Book_itemTable item, String typ) {
        mContext = context;
        apiClient = client;
        mWidth = width;
        mHeight = height;
        mFontSize = textSize;
        mLineSpace = 25;
        mNumFontSize = ScreenUtils.dpToPxInt(13);
        marginWidth = ScreenUtils.dpToPxInt(15) + 5;
        marginHeight = ScreenUtils.dpToPxInt(15);
        // Example: if dpToPxInt(15) gives 45 and dpToPxInt(13) gives 39, a 1920-pixel height
        // leaves 1920 - 90 - 78 - 50 = 1702 pixels for text, and a 48-pixel font gives 1702 / 73 =
        // 23 lines per page.
        mVisibleHeight = mHeight - marginHeight * 2 - mNumFontSize * 2 - mLineSpace * 2;
        mVisibleWidth = mWidth - marginWidth * 2;
        mPageLineCount = mVisibleHeight / (mFontSize + mLineSpace);

        rectF = new Rect(0, 0, mWidth, mHeight);

        // 绘制章节文字画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mFontSize);

        mPaint.setColor(ContextCompat.getColor(mContext, R.color.chapter_content_day));
        // This second setColor replaces the resource colour, so body text starts black until
        // setTextColor is called.
        mPaint.setColor(Color.BLACK);

        // 绘制章节页码画笔
        mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint.setTextSize(mNumFontSize);
        mTitlePaint.setColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.chapter_title_day));

        // Widths of sample strings in the footer font; they right-align the percentage and place
        // the clock past the battery icon.
        timeLen = (int) (mTitlePaint.measureText("00:00"));
        percentLen = (int) (mTitlePaint.measureText("00.00%"));

        bookId = id;

        chaptersList = items;
        bookItemTable = item;
        type = typ;
        time = dateFormat.format(new Date());
    }

    public PageFactory(ApiClient client, Context context, String id, List<Book_itemTable> items, Book_itemTable item, String typ) {
        // Uses the full screen size and the saved font size; uId is read after delegation because
        // mContext is only set by the other constructor.
        this(client, context, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), SettingManager.getInstance().getReadFontSize(), id, items, item, typ);
        uId = SharedPrefsUtil.getInstance(mContext).getuId();
    }

    /**
     * Starts as UTF-8 and is replaced by the charset that getBookFile detects; every
     * byte-to-String conversion and every line-length-to-byte conversion in the paging code uses
     * it.
     */
    private String charset = "UTF-8";

    /**
     * 从本地获取章节文件，并检测其编码
     */
    public File getBookFile(int pos) {
        File file = FileUtils.getChapterFile(bookId, pos);

        // Files of 10 bytes or less keep the previous charset, and openBook also refuses to map
        // them.
        if (file != null && file.length() > 10) {
            charset = FileUtils.getCharset(file.getAbsolutePath());
        }

        LogUtils.i("charset=" + charset);

        return file;
    }

    /**
     * currentChapter is the chapter number whose file is mapped; lastChapter holds the chapter
     * count last passed to openBook.
     */
    public int currentChapter;
    public int lastChapter;
    /**
     * Divisor of the progress percentage; onDraw recomputes it from max_chapter and uses 1500 when
     * that is empty.
     */
    private int chapterSize = 0;

    // 翻页前的状态，用于取消或失败时恢复
    public int tempChapter;
    private int tempBeginPos;
    private int tempEndPos;
    public int tempLastChapter;

    /**
     * Read-only mapping of the whole current chapter file; mbBufferLen is the file length cast to
     * int and bounds every forward scan.
     */
    private MappedByteBuffer mbBuff;
    private int mbBufferLen;

    /**
     * 打开章节文件，成功返回1，否则返回0
     */
    public int openBook(int pos, int[] positions, int size, Book_itemTable itemTable) {
        // currentChapter, chapterSize and lastChapter are set before the file check, so they keep
        // the new values even when 0 is returned; mbBuff, the offsets and mLines are replaced only
        // on success.
        currentChapter = pos;
        chapterSize = size;
        lastChapter = size;
        bookItemTable = itemTable;
        // 判断小说不能超过最大章节
        if (currentChapter > chapterSize) {
            currentChapter = chapterSize;
        }
        // getBookFile also refreshes charset for this file before it is mapped.
        String filePath = getBookFile(currentChapter).getPath();
        try {
            File file = new File(filePath);
            long len = file.length();
            if (len > 10) {
                mbBufferLen = (int) len;
                RandomAccessFile raf = new RandomAccessFile(file, "r");
                try {
                    // A mapping stays valid after its channel is closed, so closing the
                    // RandomAccessFile in finally does not affect mbBuff.
                    mbBuff = raf.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, len);
                } finally {
                    raf.close();
                }

                // positions holds {begin, end} byte offsets, and {0, 0} starts at the top of the
                // chapter; clearing mLines makes the next onDraw lay the page out again from
                // curBeginPos.
                curBeginPos = positions[0];
                curEndPos = positions[1];
                mLines.clear();
                return 1;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private String title;

    public void setTitle(String str) {
        title = str;
    }

    public Book_itemTable bookItemTable;

    public void setBookItemTable(Book_itemTable table) {
        bookItemTable = table;

        // An empty chapter string falls back to chapter 0; a non-numeric one makes
        // Integer.parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(bookItemTable.chapter) && !bookItemTable.chapter.equals("")) {
            currentChapter = Integer.parseInt(bookItemTable.chapter);
        } else {
            currentChapter = 0;
        }
    }

    public void prePageRefresh(Canvas canvas, Book_itemTable itemTable) {
        // Opens the chapter named by itemTable from byte 0 and then lets pageLast walk to its
        // final page, so this paints the chapter's last page.
        if (!TextUtils.isEmpty(itemTable.max_chapter) && !itemTable.max_chapter.equals("")) {
            openBook(Integer.parseInt(itemTable.chapter), new int[]{0, 0}, Integer.parseInt(itemTable.max_chapter), itemTable);
        } else {
            // 不知道最大章节，给个大点的数，能取到最后一章即可
            openBook(Integer.parseInt(itemTable.chapter), new int[]{0, 0}, 1500, itemTable);
        }

        // mLines now holds the last page, and onDraw only lays out from curBeginPos again if that
        // list came back empty.
        mLines.clear();
        mLines = pageLast();
        onDraw(canvas, itemTable);
    }

    public synchronized void onDraw(Canvas c, Book_itemTable itemTable) {
        // Nothing is painted when itemTable is null or its info is empty; the canvas is left as it
        // was.
        if (itemTable != null && !TextUtils.isEmpty(itemTable.info)) {
            bookItemTable = itemTable;

            if (!TextUtils.isEmpty(bookItemTable.max_chapter) && !bookItemTable.max_chapter.equals("")) {
                chapterSize = Integer.parseInt(bookItemTable.max_chapter);
            } else {
                // 不知道最大章节，给个大点的数，能取到最后一章即可
                chapterSize = 1500;
            }

            // An empty mLines means the page must be laid out again, and resetting curEndPos to
            // curBeginPos makes pageDown start at the page's first byte.
            if (mLines.size() == 0) {
                curEndPos = curBeginPos;
                mLines = pageDown();
            }

            if (mLines.size() > 0) {
                // y is a text baseline: the title sits at marginHeight + 2 * mLineSpace, each line
                // then adds mLineSpace before and mFontSize after drawing, and a paragraph end
                // adds one more mLineSpace; pageDown shrinks its line budget by that extra gap per
                // paragraph.
                int y = marginHeight + (mLineSpace << 1);

                // With no canvas the page is drawn straight into mBookPageBg.
                if (c == null) {
                    c = new Canvas(mBookPageBg);
                }
                if (mBookPageBg != null) {
                    c.drawBitmap(mBookPageBg, null, rectF, null);
                } else {
                    c.drawColor(Color.WHITE);
                }
                // 绘制章节
                c.drawText(bookItemTable.title, marginWidth, y, mTitlePaint);
                // 绘制内容
                y += mLineSpace + mNumFontSize;
                for (String strLine : mLines) {
                    y += mLineSpace;
                    // 以@结尾的是段落的最后一行
                    if (strLine.endsWith("@")) {
                        c.drawText(strLine.substring(0, strLine.length() - 1), marginWidth, y, mPaint);
                        // 为空行预留出间距
                        y += mLineSpace;
                    } else {
                        c.drawText(strLine, marginWidth, y, mPaint);
                    }
                    y += mFontSize;
                }
                //绘制已经阅读/总章节比例
                float percent = ((float) currentChapter * 100f / (float) chapterSize);
                c.drawText(decimalFormat.format(percent) + "%", mWidth - marginWidth - percentLen, mHeight - marginHeight, mTitlePaint);

                // Progress and the chapter record are saved on every draw that paints lines, so
                // the stored position follows the page last painted.
                SettingManager.getInstance().saveReadProgress(bookId, currentChapter, curBeginPos, curEndPos, bookItemTable);

                // 保存进度
                SettingManager.getInstance().saveBookItem(bookId, bookItemTable.id, bookItemTable);
                SettingManager.getInstance().saveLatestBookItem(bookId, bookItemTable);
                // 绘制时间
                c.drawText(dateFormat.format(new Date()), marginWidth + timeLen + 15, mHeight - marginHeight, mTitlePaint);
                // 绘制电池
                if (batteryBitmap != null) {
                    // The icon's top edge is 12 dp above the footer baseline.
                    c.drawBitmap(batteryBitmap, marginWidth + 2, mHeight - marginHeight - ScreenUtils.dpToPxInt(12), mTitlePaint);
                }
            }
        }
    }

    /**
     * 向前翻页，改变起始点
     */
    private void pageUp() {
        // Walks paragraphs backwards from curBeginPos, putting their wrapped lines in front until
        // a page's worth is collected, then drops extra top lines and moves curBeginPos forward by
        // each dropped line's byte length. Only the offsets are used: the lines are discarded and
        // prePage lays the page out again forward with pageDown.
        int lineSizeBack = 0;

        List<String> lines = new ArrayList<>();

        mPageLineCount = mVisibleHeight / (mFontSize + mLineSpace);

        // 读取前面段落的内容
        String paragraph = "";

        while (lines.size() < mPageLineCount && curBeginPos > 0) {
            List<String> paraLines = new ArrayList<>();

            byte[] paragraphBuffer = readParagraphBack(curBeginPos);
            curBeginPos -= paragraphBuffer.length;

            try {
                paragraph = new String(paragraphBuffer, charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Replacing CRLF by two spaces and LF by one keeps the byte count unchanged in
            // charsets where these are single bytes, such as UTF-8, which lets the trimming below
            // turn line lengths back into byte offsets.
            paragraph = paragraph.replaceAll("\r\n", "  ");
            paragraph = paragraph.replaceAll("\n", " ");

            while (paragraph.length() > 0) {
                // breakText returns how many leading characters fit in mVisibleWidth, and the
                // paragraph is cut into lines of that many characters until nothing is left.
                int nSize = mPaint.breakText(paragraph, true, mVisibleWidth, null);
                paraLines.add(paragraph.substring(0, nSize));
                paragraph = paragraph.substring(nSize);
            }

            // 将换行的段落添加到lines中
            lines.addAll(0, paraLines);

            // 因为知道最终只是要显示MPageLineCount行数的文字
            // 因此上面动作结束后，其实已经超出。因此下面减去超出部分
            while (lines.size() > mPageLineCount) {

                try {
                    // Example: dropping a top line of 20 ASCII characters moves curBeginPos
                    // forward 20 bytes; in UTF-8 a line of 20 CJK characters moves it 60.
                    int size = lines.get(0).getBytes(charset).length;
                    curBeginPos += size;
                    lines.remove(0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }

            // 更新结束点的位置
            curEndPos = curBeginPos;

            // Each paragraph costs one extra mLineSpace for its gap, so the budget shrinks: 1702
            // pixels with font 48 and space 25 allow 23 lines, then 1677 / 73 = 22 after one
            // paragraph.
            lineSizeBack += mLineSpace;
            mPageLineCount = (mVisibleHeight - lineSizeBack) / (mFontSize + mLineSpace);
        }
    }

    /**
     * 向后翻页，
     */
    private List<String> pageDown() {
        // Lays out one page forward from curEndPos and returns its lines, leaving curEndPos at the
        // first byte not shown; callers set curEndPos to the page start first.
        int lineSize = 0;
        List<String> lines = new ArrayList<>();
        mPageLineCount = mVisibleHeight / (mFontSize + mLineSpace);
        String strParagraph = "";

        // Stops when the line budget is met or the chapter's bytes run out, so at the end of the
        // file the list can come back empty.
        while (lines.size() < mPageLineCount && curEndPos < mbBufferLen) {
            byte[] paragraphBuffer = readParagraphForward(curEndPos);
            curEndPos += paragraphBuffer.length;

            try {
                strParagraph = new String(paragraphBuffer, charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            strParagraph = strParagraph.replaceAll("\r\n", "  ");
            strParagraph = strParagraph.replaceAll("\n", " ");

            while (strParagraph.length() > 0) {
                int nSize = mPaint.breakText(strParagraph, true, mVisibleWidth, null);
                lines.add(strParagraph.substring(0, nSize));
                strParagraph = strParagraph.substring(nSize);
                // A page can fill in the middle of a paragraph; the rest of it is given back
                // below.
                if (lines.size() >= mPageLineCount) {
                    break;
                }
            }

            // Marks the last line taken from this paragraph with '@', also when the page filled
            // before the paragraph ended.
            lines.set(lines.size() - 1, lines.get(lines.size() - 1) + "@");

            if (strParagraph.length() != 0) {
                try {
                    // Example: a 300-byte paragraph whose last 120 bytes did not fit moves
                    // curEndPos forward 300 and then back 120, so the next page starts 180 bytes
                    // into it.
                    curEndPos -= (strParagraph.getBytes(charset)).length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            lineSize += mLineSpace;
            mPageLineCount = (mVisibleHeight - lineSize) / (mFontSize + mLineSpace);
        }
        return lines;
    }


    private int currentPage = 1;

    /**
     * 一直翻到本章最后一页，返回最后一页的内容
     */
    public List<String> pageLast() {

        // Lays out the chapter page after page from curEndPos, keeping only the last page;
        // curBeginPos and curEndPos end at that page's start and the file end, and currentPage
        // ends as the number of pages walked. If curEndPos is already at the end, currentPage
        // stays 0 and an empty list is returned.
        List<String> lines = new ArrayList<>();

        // 初始化当前页
        currentPage = 0;

        String strParagraph = "";

//          除了最后一页其他的都不能获取正确的页面
        while (curEndPos < mbBufferLen) {
            mPageLineCount = mVisibleHeight / (mFontSize + mLineSpace);
            int lineSize = 0;
            // Each pass starts a new page where the previous one ended and repeats pageDown's
            // steps with a fresh line budget.
            curBeginPos = curEndPos;

            while (lines.size() < mPageLineCount && curEndPos < mbBufferLen) {

                byte[] paragraphBuffer = readParagraphForward(curEndPos);
                curEndPos += paragraphBuffer.length;

                try {
                    strParagraph = new String(paragraphBuffer, charset);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                strParagraph = strParagraph.replaceAll("\r\n", "  ");
                strParagraph = strParagraph.replaceAll("\n", " ");

                while (strParagraph.length() > 0) {
                    int nSize = mPaint.breakText(strParagraph, true, mVisibleWidth, null);
                    lines.add(strParagraph.substring(0, nSize));
                    strParagraph = strParagraph.substring(nSize);
                    if (lines.size() >= mPageLineCount) {
                        break;
                    }
                }

                lines.set(lines.size() - 1, lines.get(lines.size() - 1) + "@");

                if (strParagraph.length() != 0) {
                    try {
                        curEndPos -= (strParagraph.getBytes(charset)).length;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                lineSize += mLineSpace;
                mPageLineCount = (mVisibleHeight - lineSize) / (mFontSize + mLineSpace);
            }
            // 不是最后一页则清空
            if (curEndPos < mbBufferLen) {
                lines.clear();
            }
            currentPage++;
        }

        return lines;
    }

    /**
     * 读取上一段落
     */
    private byte[] readParagraphBack(int begin) {
        // 防止剩下最后最后一个字为换行符后，无法计算
        if (begin >= mbBufferLen + 1) {
            // Offsets past the end of the mapping give an empty paragraph.
            return new byte[]{};
        } else {
            // Scans back from the byte just before begin. A newline at that first spot is this
            // paragraph's own ending and is skipped, and the paragraph starts one past the next
            // newline found; the loop never tests byte 0, so a scan that reaches it starts there.
            // Example: in ab, newline, cd, newline with begin 6, the newline at 5 is skipped, the
            // one at 2 stops the scan, and bytes 3 to 5 are returned.
            int end = begin - 1;
            int i = end;
            byte b0;
            try {
                while (i > 0) {
                    b0 = mbBuff.get(i);
                    if (b0 == 0x0a && i != end) {
                        i++;
                        break;
                    }
                    i--;
                }
                byte[] b = new byte[begin - i];
                for (int j = 0; j < b.length; j++) {
                    b[j] = mbBuff.get(i + j);
                }

                return b;
            } catch (Exception e) {
                // A read failure gives an empty array, which leaves curBeginPos unchanged in
                // pageUp.
                return new byte[]{};

            }
        }
    }

    /**
     * 读取下一段落
     */
    private byte[] readParagraphForward(int begin) {

        // Returns the bytes from begin up to and including the next newline byte, or up to the end
        // of the mapping. Example: in ab, newline, cd, begin 0 returns three bytes and begin 3
        // returns cd. When begin is below mbBufferLen the result has at least one byte, so
        // callers' offsets always move forward.
        int i = begin;
        while (i < mbBufferLen) {
            if (mbBuff.get(i++) == 0x0a) {
                break;
            }
        }
        byte[] buf = new byte[i - begin];

        for (int j = 0; j < buf.length; j++) {
            buf[j] = mbBuff.get(begin + j);
        }
        // 可以确定一行从begin到i;

        return buf;
    }


    /**
     * 判断当前页是否存在下一页
     * 若不存在，此章节是否为最后一章
     *
     * @return
     */
    public boolean isComplete = true;
    /**
     * nextPage clears isComplete and prePage clears isUpComplete at the start, and both set the
     * flag back to true when they finish; the load-failure returns in nextPage and the uncached
     * branch of prePage leave the flag false.
     */
    public boolean isUpComplete = true;

    /**
     * True while bytes remain in the mapped chapter or next_id names a chapter other than '0'; a
     * null next_id returns false even with bytes left. Example: a last chapter with next_id '0'
     * and curEndPos equal to mbBufferLen gives false.
     */
    public boolean hasNextPage() {
        if (bookItemTable != null) {
            // 如果最后一章则直接显示
            if (bookItemTable.next_id == null) {
                return false;
            } else
                return !bookItemTable.next_id.equals("0") || curEndPos < mbBufferLen;
        } else {
            return false;
        }

    }

    /**
     * 判断当前页是否存在前一页
     * 若不存在，此章节是否为第一章
     *
     * @return
     */
    public boolean hasPrePage() {
        // False when up_id is empty; otherwise false only at the top of a chapter (curBeginPos <=
        // 0) whose up_id is '0'.
        if (bookItemTable == null) {
            return false;
        } else {
            if (TextUtils.isEmpty(bookItemTable.up_id) || bookItemTable.up_id.equals("")) {
                return false;
            } else
                return !(bookItemTable.up_id.equals("0") && curBeginPos <= 0);
        }
    }

    /**
     * 绘制下一页的内容
     *
     * @param canvas 要绘制的canvas
     * @return 下一页是否绘制成功
     */
    public BookStatus nextPage(Canvas canvas) {
        // Only the paths that accept the next chapter paint the canvas; a move inside the chapter
        // just lays out mLines and leaves painting to a later onDraw.
        isComplete = false;

        // 如果最后一章则直接显示
        if (!hasNextPage()) {
            isLoadAnim = true;

            isComplete = true;

            return BookStatus.NO_NEXT_PAGE;
        }

        // Snapshot for cancelPage and for the rollback below; hasNextPage has already made sure
        // bookItemTable and its next_id are non-null.
        tempChapter = currentChapter;
        tempBeginPos = curBeginPos;
        tempEndPos = curEndPos;
        tempLastChapter = lastChapter;
        // 当前章节已读完，加载下一章
        if (curEndPos >= mbBufferLen) {

            isLoadAnim = true;

            currentChapter += 1;

            // tempLastChapter is passed as the size, so the clamp in openBook keeps currentChapter
            // within the known chapter count.
            if (openBook(currentChapter, new int[]{0, 0}, tempLastChapter, bookItemTable) == 0) {
                currentChapter = tempChapter;
                onLoadChapterFailure(currentChapter, lastChapter, bookItemTable, "next");
                return BookStatus.NEXT_CHAPTER_LOAD_FAILURE;
            }

            // The next chapter's record must be in SettingManager's cache; without it the else
            // branch rolls the move back.
            if (SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id) != null) {

                Log.e("next", "if-if");

                isLoadAnim = true;

                // When the record's is_free is '1' the move depends on the auto-pay settings; any
                // other value shows the chapter right away.
                if (SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id).is_free.equals("1")) {

                    isLoadAnim = true;

                    //TODO  【自动购买】和【余额够】两种情况下才直接显示

                    Log.e("open", SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id).toString());

                    // Both the record's is_auto_pay and the user's per-book auto-pay flag must be
                    // on; otherwise the listener is told and NEXT_CHAPTER_LOAD_PAY is returned
                    // without switching records.
                    if (SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id).is_auto_pay.equals("1") && SharedPrefsUtil.getInstance(mContext).getIsAutoPay(uId, bookId) == 1) {
                        isLoadAnim = true;

                        // TODO  is_pay 已购买
                        if (SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id).is_pay.equals("1")) {
                            isLoadAnim = true;

                            currentPage = 0;

                            // setBookItemTable also resets currentChapter from the record's
                            // chapter string, replacing the incremented value.
                            bookItemTable = SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id);

                            this.setTitle(bookItemTable.title);
                            this.setBookItemTable(bookItemTable);
                            onDraw(canvas, bookItemTable);
                            // 预缓存当前章节
                            onCacheReadListener(bookId, currentChapter + "", bookItemTable);
                            isComplete = true;

                            return BookStatus.NEXT_CHAPTER_LOAD_JUMP;
                        } else {
                            isLoadAnim = true;

                            // With a ready user the balance is fetched through doUserGet and the
                            // decision moves into the callback; once doUserGet returns, control
                            // goes on to return NEXT_CHAPTER_LOAD_SUCCESS, and the statuses from
                            // returnValue and returnNoMoneyValue inside the callback are not
                            // passed back to the caller.
                            if (UserController.getInstance().isUserReady()) {

                                UserGetRequest request = new UserGetRequest();
                                apiClient.doUserGet(request, new ApiClient.OnSuccessListener() {
                                    @Override
                                    public void callback(JSONObject response) {
                                        UserGetResponse uer = new UserGetResponse(response);
                                        // An empty score is treated as no balance.
                                        if (TextUtils.isEmpty(uer.data.score)) {
                                            isLoadAnim = false;

                                            EventBus.getDefault().post(new StatusEvent("OK"));
                                            onChapterFreeByAutoPayNoMoney(bookId, SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id));
                                            isComplete = true;
                                            returnNoMoneyValue();
                                        } else {
                                            // TODO  is_pay 免费
                                            if (TextUtils.isEmpty(bookItemTable.item_coin)) {
                                                // The cost checked is item_coin of the record
                                                // bookItemTable holds when the callback runs, before
                                                // it is replaced by the next chapter's record; an
                                                // empty cost is stored as '0' and the chapter is
                                                // shown.
                                                bookItemTable.item_coin = "0";
                                                // 可以免费阅读
                                                isLoadAnim = true;

                                                currentPage = 0;

                                                bookItemTable = SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id);

                                                setTitle(bookItemTable.title);
                                                setBookItemTable(bookItemTable);
                                                onDraw(canvas, bookItemTable);
                                                // 预缓存当前章节
                                                onCacheReadListener(bookId, currentChapter + "", bookItemTable);
                                                isComplete = true;
                                                returnValue();
                                            } else {
                                                // Example: a score of '50' against an item_coin of
                                                // '30' shows the chapter and sends the pay request
                                                // through returnValue; a score of '20' takes the
                                                // no-money path.
                                                if (Integer.parseInt(uer.data.score) >= Integer.parseInt(bookItemTable.item_coin)) {
                                                    // 余额足够，可以阅读
                                                    isLoadAnim = true;

                                                    currentPage = 0;

                                                    bookItemTable = SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id);

                                                    setTitle(bookItemTable.title);
                                                    setBookItemTable(bookItemTable);
                                                    onDraw(canvas, bookItemTable);
                                                    // 预缓存当前章节
                                                    onCacheReadListener(bookId, currentChapter + "", bookItemTable);
                                                    isComplete = true;
                                                    returnValue();
                                                } else {
                                                    isLoadAnim = false;

                                                    onChapterFreeByNoAutoPay(bookId, SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id));
                                                    isComplete = true;
                                                    EventBus.getDefault().post(new StatusEvent("OK"));

                                                    returnNoMoneyValue();
                                                }
                                            }
                                        }
                                    }
                                });
                            } else {

                                // Without a ready user no balance is fetched and the no-money path
                                // is taken directly.
                                isLoadAnim = false;

                                onChapterFreeByAutoPayNoMoney(bookId, SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id));
                                isComplete = true;
                                EventBus.getDefault().post(new StatusEvent("OK"));

                                return BookStatus.NO_MONEY;
                            }
                        }

                    } else {
                        isLoadAnim = false;
                        onChapterFreeByNoAutoPay(bookId, SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id));
                        isComplete = true;

                        return BookStatus.NEXT_CHAPTER_LOAD_PAY;
                    }

                } else {
                    isLoadAnim = true;

                    currentPage = 0;

                    bookItemTable = SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id);

                    this.setTitle(bookItemTable.title);
                    this.setBookItemTable(bookItemTable);
                    onDraw(canvas, bookItemTable);
                    // 预缓存当前章节
                    onCacheReadListener(bookId, currentChapter + "", bookItemTable);
                    isComplete = true;

                }

                return BookStatus.NEXT_CHAPTER_LOAD_SUCCESS;
            } else { // 下一章的信息未缓存，恢复原状态
                isLoadAnim = true;

                Log.e("next", "if-else");

                // Undoes the increment and maps the old chapter again at the saved offsets, then
                // sets the offsets once more after the listener has run.
                currentChapter -= 1;
                openBook(currentChapter, new int[]{tempBeginPos, tempEndPos}, tempLastChapter, bookItemTable);
                onLoadChapterFailure(currentChapter, lastChapter, bookItemTable, "next");

                curBeginPos = tempBeginPos;
                curEndPos = tempEndPos;

                return BookStatus.NEXT_CHAPTER_LOAD_FAILURE;
            }

        } else if (SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id) == null) {
            // TODO 这里就是没有记录已缓存章节的情况
            preLoadNextChapterListener(bookId, bookItemTable.next_id, bookItemTable);
            Log.e("next", "else-if");
        } else {
            Log.e("next", "else-else");
        }

        // Inside the chapter: when the next chapter's record is not cached the listener is asked
        // to preload it; then the next page is laid out from where the current one ended and the
        // page counter goes up.
        isLoadAnim = true;

        curBeginPos = curEndPos;

        mLines.clear();
        mLines = pageDown();
        onPageChanged(this.currentChapter, ++currentPage);
        isComplete = true;

        return BookStatus.LOAD_SUCCESS;
    }

    // 请求购买刚翻到的这一章（bookItemTable 已是该章）
    public BookStatus returnValue() {

        // Sends a pay request for the current record's id and ignores the response; the returned
        // status does not depend on the request.
        BookPay_itemRequest request = new BookPay_itemRequest();
        request.id = bookItemTable.id;

        apiClient.doBookPay_item(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
            }
        });

        return BookStatus.NEXT_CHAPTER_LOAD_JUMP;
    }

    // 餘額不足
    public BookStatus returnNoMoneyValue() {
        return BookStatus.NO_MONEY;
    }

    /**
     * Set false only on the paths that stop for payment or a missing balance, and true on the
     * others.
     */
    public boolean isLoadAnim = true;

    /**
     * 绘制上一页的内容
     */
    public BookStatus prePage(Canvas canvas) {

        // Works like nextPage in reverse: at a chapter's top it opens the previous chapter and
        // shows its last page, otherwise it steps back one page inside the mapped file.
        isUpComplete = false;
        if (!hasPrePage()) {
            isUpComplete = true;
            isLoadAnim = true;

            return BookStatus.NO_PRE_PAGE;
        }
        isLoadAnim = true;

        tempChapter = currentChapter;
        tempLastChapter = lastChapter;
        tempBeginPos = curBeginPos;
        tempEndPos = curEndPos;

        //向前一章
        if (curBeginPos <= 0) {
            // The previous file is mapped before the cached record is looked up, so in the
            // uncached branch mbBuff already holds the previous chapter while the listener handles
            // the change.
            currentChapter -= 1;
            Log.e("----------->", "ret前");
            openBook(currentChapter, new int[]{0, 0}, tempLastChapter, bookItemTable);
            Log.e("----------->", "ret后");

            if (SettingManager.getInstance().getBookItem(bookId, bookItemTable.up_id) != null) {
                Log.e("up", "if-if" + bookItemTable.title);

                mLines.clear();

                // pageLast walks from byte 0 to the final page and sets currentPage to the
                // chapter's page count, for example 5 for a five-page chapter; the chapter number
                // is then taken from the previous record.
                mLines = pageLast();
                bookItemTable = SettingManager.getInstance().getBookItem(bookId, bookItemTable.up_id);

                if (!TextUtils.isEmpty(bookItemTable.chapter)) {
                    currentChapter = Integer.parseInt(bookItemTable.chapter);
                }
                title = bookItemTable.title;
                onDraw(canvas, bookItemTable);
                // 预缓存当前章节
                onCacheReadListener(bookId, currentChapter + "", bookItemTable);
                isUpComplete = true;

            } else {
                Log.e("up", "if-else" + bookItemTable.title);
                // Record not cached: the listener gets the 'up-' type and the canvas and handles
                // the change.
                onChapterChanged(currentChapter, lastChapter, bookItemTable, "up-", canvas);
                onPageChanged(currentChapter, currentPage);
            }

            return BookStatus.LOAD_SUCCESS;
        }
        // 中间页数的变化走这个
        else {
            Log.e("up", "else" + bookItemTable.title);

            mLines.clear();
            // pageUp only moves the offsets back one page and sets curEndPos to the new start;
            // pageDown then builds that page's lines and end offset forward, so a page reached by
            // going back is laid out the same way as going forward.
            pageUp();

            mLines = pageDown();

            onPageChanged(this.currentChapter, --currentPage);
            onDraw(canvas, bookItemTable);

            isUpComplete = true;

            // Preloads the previous chapter's record when it exists and is not cached, so a later
            // step across the chapter top can use it.
            if (!TextUtils.isEmpty(bookItemTable.up_id) && !bookItemTable.up_id.equals("0")) {
                if (SettingManager.getInstance().getBookItem(bookId, bookItemTable.up_id) == null) {
                    preLoadUPChapterListener(bookId, bookItemTable.up_id, bookItemTable);

                    Log.e("up", "else-if");
                } else {
                    Log.e("up", "else-else");
                }
            }
            return BookStatus.MIDDLE_PAGE;
        }


    }

    /**
     * 跳转章节时，用户取消跳转的处理
     */
    public void cancelPage() {
        // Restores the snapshot taken by nextPage or prePage; curEndPos is set to the saved start,
        // not the saved end, so pageDown lays the page out again from its first byte. A failed
        // reopen is reported with a null type.
        currentChapter = tempChapter;
        lastChapter = tempLastChapter;
        curBeginPos = tempBeginPos;
        curEndPos = curBeginPos;

        if (openBook(currentChapter, new int[]{curBeginPos, curEndPos}, lastChapter, bookItemTable) == 0) {
            onLoadChapterFailure(currentChapter, lastChapter, bookItemTable, null);
        } else {
            mLines.clear();
            mLines = pageDown();
        }
    }

    /**
     * 获取章节和每一章中页所在的位置
     *
     * @return
     */
    public int[] getPosition() {
        // The order is chapter, begin byte, end byte; openBook takes the last two as its positions
        // argument.
        return new int[]{currentChapter, curBeginPos, curEndPos};
    }


    /**
     * 获取当前页的头行内容（主要用于换源时的当前页内容的定位）
     *
     * @return
     */
    public String getHeadLineStr() {
        // The line keeps its '@' suffix when it ends a paragraph.
        if (mLines != null && mLines.size() > 0) {
            return mLines.get(0);
        }
        return "";
    }

    /**
     * 根据用户设置设置文字样式
     *
     * @param fontSize
     */
    public void setTextFont(int fontSize) {
        LogUtils.i("fontSize=" + fontSize);

        // A new size makes the current layout invalid: resetting curEndPos to curBeginPos and
        // calling nextPage with no canvas takes its in-chapter path while curBeginPos is below the
        // file length, running pageDown again from the current page start without painting, and
        // currentPage goes up by one.
        mFontSize = fontSize;
        mLineSpace = 25;
        mPaint.setTextSize(mFontSize);
        mPageLineCount = mVisibleHeight / (mFontSize + mLineSpace);
        curEndPos = curBeginPos;

        nextPage(null);
    }

    /**
     * 根据用户设置设置文字颜色
     */
    public void setTextColor(int color, int titleColor) {
        mPaint.setColor(color);
        mTitlePaint.setColor(titleColor);
    }

    /**
     * 设置背景
     */
    private int themeColor;

    /**
     * onDraw paints this bitmap stretched over the whole view rectangle, or plain white when it is
     * null.
     */
    public void setBgBitmap(Bitmap bg, int themeColor) {
        mBookPageBg = bg;
        this.themeColor = themeColor;
    }

    private OnReadStateChangeListener listener;

    public void setOnReadStateChangeListener(OnReadStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Each forwarding method below calls the listener only when one is set, so without a listener
     * these events are dropped.
     */
    private void onChapterChanged(int chapter, int lastChapter, Book_itemTable itemTable, String typ, Canvas canvas) {

        if (listener != null) {
            listener.onChapterChanged(chapter, lastChapter, itemTable, typ, canvas);
        }
    }

    private void onPageChanged(int chapter, int currentPage) {
        if (listener != null) {
            listener.onPageChanged(chapter, currentPage);
        }
    }

    private void onLoadChapterFailure(int chapter, int lastChapter, Book_itemTable itemTable, String typ) {
        if (listener != null) {
            listener.onLoadChapterFailure(chapter, lastChapter, itemTable, typ);
        }
    }

    private void onCacheReadListener(String bookId, String chapter, Book_itemTable itemTable) {
        if (listener != null) {
            listener.onCacheReadListener(bookId, chapter, itemTable);
        }
    }

    private void preLoadNextChapterListener(String bookId, String chapter, Book_itemTable itemTable) {
        if (listener != null) {
            listener.preLoadNextChapterListener(bookId, chapter, itemTable);
        }
    }

    private void preLoadUPChapterListener(String bookId, String chapter, Book_itemTable itemTable) {
        if (listener != null) {
            listener.preLoadUPChapterListener(bookId, chapter, itemTable);
        }
    }

    private void onChapterFreeByNoAutoPay(String bookId, Book_itemTable itemTable) {
        if (listener != null) {
            listener.onChapterFreeByNoAutoPay(bookId, itemTable);
        }
    }

    private void onChapterFreeByAutoPayNoMoney(String bookId, Book_itemTable itemTable) {
        if (listener != null) {
            listener.onChapterFreeByAutoPayNoMoney(bookId, itemTable);
        }
    }

    /**
     * Renders the battery ProgressBar off-screen: inflated without a parent, measured at exactly
     * 26 by 14 dp, laid out, and read through its drawing cache into batteryBitmap, which onDraw
     * paints in the footer. Read themes below 4 use the day drawable and the others use the night
     * one.
     */
    public void convertBetteryBitmap() {
        batteryView = (ProgressBar) LayoutInflater.from(mContext).inflate(R.layout.layout_battery_progress, null);
        batteryView.setVisibility(View.VISIBLE);
        batteryView.setProgressDrawable(ContextCompat.getDrawable(mContext, SettingManager.getInstance().getReadTheme() < 4 ? R.drawable.seekbar_battery_bg : R.drawable.seekbar_battery_night_bg));
        batteryView.setProgress(battery);
        batteryView.setDrawingCacheEnabled(true);
        batteryView.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.dpToPxInt(26), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.dpToPxInt(14), View.MeasureSpec.EXACTLY));
        batteryView.layout(0, 0, batteryView.getMeasuredWidth(), batteryView.getMeasuredHeight());
        batteryView.buildDrawingCache();
        Bitmap backgroundBitmap = batteryView.getDrawingCache();
        // Bitmap.createBitmap takes an immutable bitmap from the cache before the cache is
        // disabled and destroyed.
        batteryBitmap = Bitmap.createBitmap(backgroundBitmap);
        batteryView.setDrawingCacheEnabled(false);
        batteryView.destroyDrawingCache();
    }

    /**
     * Level shown until setBattery runs; convertBetteryBitmap passes it to setProgress.
     */
    private int battery = 40;

    public String uId;

    public void setBattery(int battery) {

        // The level is written to preferences under the first-enter-book key and read back; the
        // parsed stored value is used unless the read returns empty, in which case the argument is
        // used, and then the battery bitmap is rebuilt.
        SharedPrefsUtil.getInstance(mContext).setFirstEnterBook(battery + "");

        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(mContext).getFirstEnterBook())) {
            this.battery = battery;
        } else {
            this.battery = Integer.parseInt(SharedPrefsUtil.getInstance(mContext).getFirstEnterBook());
        }

        convertBetteryBitmap();
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ApiClient apiClient;

    /**
     * Frees only the battery bitmap, once; setting it to null makes onDraw skip the icon until
     * convertBetteryBitmap runs again, and mBookPageBg is not touched here.
     */
    public void recycle() {
        if (batteryBitmap != null) {
            if (!batteryBitmap.isRecycled()) {
                batteryBitmap.recycle();
                batteryBitmap = null;
                LogUtils.d("batteryBitmap recycle");
            }
        }
    }
}
