/*
 * Shared helpers for the suites: await turns the app's background work into a bounded poll,
 * Outcome with success and outcome turns a repository callback into a return value, and rows and
 * texts read a RecyclerView's laid-out rows. Everything waits through await, which idles the main
 * looper between checks, so work posted to the main thread is delivered while the test thread
 * waits.
 */
package com.norrinia.conversation;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.conversation.billing.room.database.BillingRoomDatabase;
import com.norrinia.conversation.data.datahelper.ConversationDao;
import com.norrinia.conversationchinese.R;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.repository.ResultCallback;

/** Waits for the app's Rx chains under Robolectric and reads what its lists show. */
final class Robo {

    private Robo() {
    }

    /** Singletons keep a database of an earlier test's temporary folder: drop them. */
    static void resetSingletons() {
        // The static fields are set by name through reflection, so these strings must match the
        // singletons' field names.
        ReflectionHelpers.setStaticField(ConversationDao.class, "instance", null);
        ReflectionHelpers.setStaticField(BillingRoomDatabase.class, "instance", null);
    }

    /** Lets io threads and the main looper run until the condition holds (5 s at most). */
    static void await(BooleanSupplier condition) {
        // 500 rounds of 10 ms give the 5 s limit; the sleep lets io threads progress and idle runs
        // whatever they posted to the main looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One last idle before the assert, so a condition met during the final sleep still passes.
        shadowOf(getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Outcome of a repository call: the value, or failed. */
    static final class Outcome<T> implements ResultCallback<T> {
        /**
         * done and failed are polled by await and may be written from another thread; value is
         * written before the volatile done, so a reader that sees done also sees value.
         */
        volatile boolean done;
        volatile boolean failed;
        T value;

        @Override
        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onFailure() {
            failed = true;
            done = true;
        }
    }

    static <T> Outcome<T> outcome(Consumer<ResultCallback<T>> call) {
        Outcome<T> outcome = new Outcome<>();
        call.accept(outcome);
        await(() -> outcome.done);
        return outcome;
    }

    static <T> T success(Consumer<ResultCallback<T>> call) {
        Outcome<T> outcome = outcome(call);
        if (outcome.failed) {
            // fail throws, so a failed outcome never returns its value.
            fail("onFailure was called");
        }
        return outcome.value;
    }

    /** The rows a RecyclerView shows, laid out, once it shows count of them. */
    static List<View> rows(RecyclerView list, int count) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // Measuring 1080 wide with up to 20000 in height lets the list lay out every requested
        // row, so findViewHolderForAdapterPosition finds a holder for each position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static List<String> texts(List<View> rows) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            // Each row's text is read from tv_item_text.
            texts.add(text(row, R.id.tv_item_text));
        }
        return texts;
    }
}
