/*
 * Receives the result of a document picker and either exports or imports word entries as JSON.
 * Mode 0 serialises the view model's current list with Gson and writes it to the picked URI. Any
 * other mode reads the URI, parses it through a RenneRexTypeToken, sets each id to 0 and hands the
 * copies to an insert coroutine on the view model. Both paths act only when the result is
 * RESULT_OK and carries a URI, and both report back through toasts.
 */
package app.rennerex;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import com.obvino.markdownhelperkeyboard.ng_word.database.RenneRex;
import com.obvino.markdownhelperkeyboard.ng_word.ui.RenneRexFragment;
import com.obvino.markdownhelperkeyboard.ng_word.ui.RenneRexViewModel;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.gson.Gson;
import kotlin.text.Charsets;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.io.ConstantsKt;
import kotlin.io.TextStreamsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class RenneRexFileResultHandler implements ActivityResultCallback {
    public final int mode;
    public final RenneRexFragment fragment;

    public RenneRexFileResultHandler(RenneRexFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // Mode 0 writes the NG word list to the picked file, any other mode reads words from it
    @Override // app.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Wraps both paths so that checked exceptions, such as those raised when opening a file,
        // leave the callback through sneakyThrow instead of being declared.
        try {
            ActivityResult result = (ActivityResult) obj;
            switch (this.mode) {
                case 0:
                    // A cancelled pick, or a result without an intent or URI, falls through and
                    // returns silently.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        if (intent != null) {
                            Uri uri = intent.getData();
                            if (uri != null) {
                                // Reads whatever the LiveData holds at this moment. A list that is
                                // not loaded yet is null and is treated as empty.
                                List list = (List) this.fragment.getViewModel().renneRexList.getValue();
                                if (list == null) {
                                    list = EmptyList.INSTANCE;
                                }
                                // For an empty list nothing is written to the picked file.
                                if (list.isEmpty()) {
                                    Toast.makeText(this.fragment.getContext(), this.fragment.getString(2131952332), Toast.LENGTH_SHORT).show();
                                } else {
                                    String json = new Gson().toJson(list);
                                    ParcelFileDescriptor descriptor = this.fragment.requireContext().getContentResolver()
                                            .openFileDescriptor(uri, "w");
                                    // A null descriptor skips the write, but the success toast
                                    // below still shows.
                                    if (descriptor != null) {
                                        // Each resource is closed with the original failure kept, as Kotlin's use {} does
                                        try {
                                            FileOutputStream stream = new FileOutputStream(descriptor.getFileDescriptor());
                                            try {
                                                // The JSON is encoded as UTF-8, the same charset the
                                                // import branch reads with.
                                                byte[] bytes = json.getBytes(Charsets.UTF_8);
                                                stream.write(bytes);
                                            } catch (Throwable e) {
                                                // On failure the stream is closed here and e is
                                                // rethrown, so the outer catch then closes the
                                                // descriptor too. On success the stream and
                                                // descriptor close in the reverse order of opening.
                                                CloseableKt.closeFinally(stream, e);
                                                throw e;
                                            }
                                            stream.close();
                                        } catch (Throwable e) {
                                            CloseableKt.closeFinally(descriptor, e);
                                            throw e;
                                        }
                                        descriptor.close();
                                    }
                                    Toast.makeText(this.fragment.getContext(), this.fragment.getString(2131952286), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    return;
                default:
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        if (intent != null) {
                            Uri uri = intent.getData();
                            if (uri != null) {
                                try {
                                    // Any Exception in this block, from an unreadable URI to
                                    // malformed JSON, ends in the error toast instead of
                                    // propagating.
                                    InputStream stream = this.fragment.requireContext().getContentResolver().openInputStream(uri);
                                    if (stream != null) {
                                        InputStreamReader reader = new InputStreamReader(stream, Charsets.UTF_8);
                                        String json = TextStreamsKt.readText(new BufferedReader(reader, ConstantsKt.DEFAULT_BUFFER_SIZE));
                                        stream.close();
                                        Type type = new RenneRexTypeToken().getType();
                                        // Gson returns null for empty input. The steps that follow
                                        // then fail on the null list, and the catch turns that
                                        // into the error toast.
                                        List list = (List) new Gson().fromJson(json, type);
                                        RenneRexViewModel viewModel = this.fragment.getViewModel();
                                        // Presized to the number of parsed entries.
                                        ArrayList newWords = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                                        // Imported words get a fresh id so the database assigns a new one
                                        for (RenneRex word : (List<RenneRex>) list) {
                                            newWords.add(new RenneRex(0, word.getYomi(), word.getTango()));
                                        }
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InsertNgWordsLambda(newWords, viewModel));
                                        // The count comes from the parsed entries and is shown
                                        // right away, while the insert may still be running. With
                                        // 3 entries, the message is "3" followed by the resource
                                        // text.
                                        Toast.makeText(this.fragment.getContext(), list.size() + this.fragment.getString(2131951879), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(this.fragment.getContext(), this.fragment.getString(2131951847), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // Errors and runtime exceptions pass through unchanged as well; only the compile-time
            // check is bypassed.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged from a callback that cannot declare them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
