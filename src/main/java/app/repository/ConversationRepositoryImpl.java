/*
 * Combines a conversation DAO, a phrasebook helper, a news cache, a translation store, settings
 * and a purchase database behind ResultCallback methods, plus one HTTP translation fetch. The
 * activity-bound query methods run an Rx Single on the io scheduler and deliver on the main
 * thread. They then pass the value to onSuccess only while the attached activity is not finishing.
 * Translation lookups check the translation store on the caller's thread first and go to the
 * network only when the stored text is empty; a non-empty fetched result is written back. The news
 * methods and getCachedTranslation run synchronously on the caller's thread, and the conversation
 * and translation queries read the current language setting on each call.
 */
package app.repository;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.norrinia.conversation.billing.room.database.BillingRoomDatabase;
import com.norrinia.conversation.data.datahelper.ConversationDao;
import com.norrinia.conversation.data.datahelper.PhrasebookHelper;
import com.norrinia.conversation.data.model.Category;
import com.norrinia.conversation.data.model.Conversation;
import com.norrinia.conversation.data.model.News;
import com.norrinia.conversation.data.model.PhrasebookCategory;
import com.norrinia.conversation.data.model.PhrasebookPhrase;
import com.norrinia.conversationchinese.R;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.billing.db.entity.PurchaseRecord;
import app.repository.local.NewsCache;
import app.repository.local.NewsCacheImpl;
import app.repository.local.TranslationStore;
import app.repository.local.TranslationStoreImpl;
import app.repository.prefs.AppSettings;
import app.util.NetworkUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Repository behind the conversation, phrasebook, news, translation and purchase data. Most
 * methods build their chains by calling activity.lifecycle(), so attachActivity must run before them.
 * Otherwise the activity field is null and that call throws before anything is queued.
 */
public class ConversationRepositoryImpl implements ConversationRepository {
    /** The category id of the pinned phrases; loadPhrases lists them for it. */
    public static final String PINNED_CATEGORY_ID = "1111";
    /**
     * Looked up with the source text and the current language setting before any network request
     * is made. A non-empty fetched result is written back to it.
     */
    private TranslationStore translationStore;
    /**
     * Source of the conversation and category queries and of the read, learned, practiced, tested
     * and favorite updates. Each call here returns a reactive source that this class subscribes
     * to.
     */
    private ConversationDao conversationDao;
    /**
     * Settings are read afresh on every call, so a language change affects the next query without
     * rebuilding this object.
     */
    private AppSettings settings;
    private NewsCache newsCache;
    /**
     * Phrasebook data source for phrases, categories and phrase favorite updates.
     */
    private PhrasebookHelper phrasebookHelper;
    private Context context;
    /**
     * Set only by attachActivity and null until then. Every lifecycle-bound chain dereferences it
     * while being built, and the delivery lambdas read it again when the result arrives.
     */
    private RxAppCompatActivity activity;
    /**
     * Only isPurchased and findPurchase use this, through its purchaseDao.
     */
    private BillingRoomDatabase database;

    /**
     * Every collaborator is created or fetched here from the one context. ConversationDao and
     * BillingRoomDatabase come from getInstance calls, and the rest are new objects owned by this
     * repository.
     */
    public ConversationRepositoryImpl(Context context) {
        this.context = context;
        this.settings = new AppSettings(context);
        this.conversationDao = ConversationDao.getInstance(context);
        this.phrasebookHelper = new PhrasebookHelper(context);
        this.newsCache = new NewsCacheImpl(this.context);
        this.translationStore = new TranslationStoreImpl(this.context);
        this.database = BillingRoomDatabase.getInstance(context);
    }

    /**
     * Performs one blocking HTTP GET to the translate endpoint at the translate_url setting (by
     * default the public Google Translate address) and returns only the
     * text before the first comma of the first response line. It returns null if the request
     * throws an IOException, returns the line unchanged when it is null or empty, and returns ""
     * if parsing throws. For example, a first line of [[["Hi","Xin chao",null]]] loses its
     * brackets and quotes to become Hi,Xin chao,null, and "Hi" is returned. A translated text that
     * contains its own comma is cut at that comma.
     */
    private String fetchTranslation(String from, String sl, String tl) throws IOException {
        String str;
        try {
            // Only q is URL-encoded; sl and tl go into the query string exactly as given.
            // client=gtx and dt=t are fixed, and the base comes from settings on each call, so
            // changing that setting redirects the next lookup.
            URL url = new URL(settings.getTranslateUrl() + "/translate_a/single?" + "client=gtx&" + "sl=" + sl + "&" + "tl=" + tl + "&" + "dt=t&" + "q=" + URLEncoder.encode(from, "UTF-8"));
            URLConnection conn = url.openConnection();
            // The header must be set before getInputStream, because that call opens the
            // connection. Setting it afterwards throws IllegalStateException since the connection
            // is already open.
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36");
            // Only the first line is read. Any further lines of the body are ignored. The reader,
            // and with it the connection's stream, is closed also when reading fails.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                str = reader.readLine();
            }
            // Returning here keeps the parsing step below from ever seeing a null line.
            if (str == null || str.equals("")) {
                return str;
            }
        } catch (IOException e) {
            // MalformedURLException and UnsupportedEncodingException are both IOExceptions, so a
            // bad base URL or a failed encode also lands here. translateAsync treats the null the
            // same as an empty result.
            return null;

        }
        try {
            if (!TextUtils.isEmpty(str)) {
                // strip brackets and quotes, keep the first field of the response
                str = str.replaceAll("\\[", "").replaceAll("\\]", "").
                        replaceAll("\"", "");
                // String.split keeps a leading empty field, so a stripped line that starts with a
                // comma yields "" here. A line of only brackets, such as [[]], strips to "", and
                // "".split(",") gives one empty field, so fields[0] never goes out of range.
                String[] fields = str.split(",");
                return fields[0];
            }
        } catch (Exception e) {
        }
        // Reached only when parsing threw, since every non-empty line returns from the block
        // above.
        return "";
    }

    /**
     * Wraps fetchTranslation in a lazy Single that never signals an error of its own and never
     * emits null. No network, a null or empty result, and any Throwable all become "". Nothing
     * runs until subscription, and the caller chooses the thread with subscribeOn.
     */
    private Single<String> translateAsync(String from, String sl, String tl) {
        return new SingleFromCallable<>(() -> {
            try {
                // The network check runs before every request, so when the device is offline no
                // connection is attempted and the result is "".
                if (NetworkUtils.isNetworkAvailable(context)) {
                    String data = fetchTranslation(from, sl, tl);
                    if (!TextUtils.isEmpty(data)) {
                        return data;
                    }
                }
                return "";
            } catch (Throwable e) {
                return "";
            }
        });
    }

    public AppSettings getSettings() {
        return settings;
    }

    /**
     * Nothing runs until subscription, and no scheduler is set here, so the DAO query runs on
     * whichever thread subscribes. A caller that needs it off the main thread adds subscribeOn.
     */
    public Single<Boolean> isPurchased(String sku) {
        return Single.fromCallable(() -> database.purchaseDao().isPurchased(sku));
    }

    @SuppressLint("CheckResult")
    public void unmarkConversationFavorite(Conversation conversation, ResultCallback<Boolean> resultCallback) {
        // There is no onErrorReturn here, so a DAO failure reaches the error lambda and becomes
        // onFailure. A successful result is also reported as onFailure if the activity is
        // finishing when it arrives on the main thread. The conversation must be non-null because
        // its id is read before the chain is built.
        conversationDao.unmarkFavorite(conversation.getId())
                .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aBoolean) -> {
                            if (resultCallback != null) {
                                if (activity != null && !activity.isFinishing()) {
                                    resultCallback.onSuccess(aBoolean);
                                } else resultCallback.onFailure();
                            }
                        },
                        (throwable) -> {
                            if (resultCallback != null) {
                                resultCallback.onFailure();
                            }
                        });
    }


    /**
     * Writes through TranslationStore.saveTranslation, the store method that translateAndStore and
     * getCachedTranslation read back with getSavedTranslation. storeTranslation below uses a
     * different store method.
     */
    public void saveTranslation(String from, String to) {
        translationStore.saveTranslation(from, to, settings.getLanguage());
    }

    @SuppressLint("CheckResult")
    @Override
    public void updatePhraseFavorite(String phraseId, String isFavorite, ResultCallback<Boolean> resultCallback) {
        // onErrorReturn maps any upstream failure to FALSE, so a failed update still reaches the
        // success lambda. The callback then gets onSuccess(false) while the activity is alive,
        // rather than onFailure.
        phrasebookHelper.updateFavorite(phraseId, isFavorite)
                .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn((throwable) -> {
                    throwable.printStackTrace();
                    return Boolean.FALSE;
                })
                .doOnError((throwable) -> {
                    throwable.printStackTrace();
                    if (resultCallback != null) resultCallback.onFailure();
                })
                .subscribe((aBoolean) -> {
                            if (resultCallback != null) {
                                if (activity != null && !activity.isFinishing()) {
                                    resultCallback.onSuccess(aBoolean);
                                } else resultCallback.onFailure();
                            }
                        },
                        (throwable) -> {
                            if (resultCallback != null) resultCallback.onFailure();
                        });
    }

    /**
     * Writes with TranslationStore.storeTranslation, whose values translateWithFallback reads back
     * through getStoredTranslation.
     */
    public void storeTranslation(String original, String translation) {
        translationStore.storeTranslation(original, translation, settings.getLanguage());
    }

    @Override
    public void loadCachedNews(String language, ResultCallback<List<News>> resultCallback) {
        if (resultCallback != null) {
            try {
                // This runs synchronously on the calling thread. The try also wraps the callback,
                // so if onSuccess itself throws, onFailure is called right after it.
                resultCallback.onSuccess(newsCache.getCachedNews(language));
            } catch (Exception e) {
                e.printStackTrace();
                resultCallback.onFailure();
            }
        }
    }

    @SuppressLint("CheckResult")
    public void loadPhrasebookPhrases(String categoryId, String sourceLang, ResultCallback<List<PhrasebookPhrase>> resultCallback) {
        // categoryId and sourceLang go to the helper as given, and the language setting is not
        // added. An error becomes an empty list, so onSuccess with an empty list can mean either
        // no phrases or a failed query.
        phrasebookHelper.getPhrasesByCategory(categoryId, sourceLang)
                .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn((throwable) -> {
                    throwable.printStackTrace();
                    return new ArrayList<>();
                })
                .doOnError((throwable) -> {
                    throwable.printStackTrace();
                    if (resultCallback != null) resultCallback.onFailure();
                })
                .subscribe((phrasebookPhrases) -> {
                            if (resultCallback != null) {
                                if (activity != null && !activity.isFinishing()) {
                                    resultCallback.onSuccess(phrasebookPhrases);
                                } else resultCallback.onFailure();
                            }
                        },
                        (throwable) -> {
                            if (resultCallback != null) resultCallback.onFailure();
                        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void translateWithFallback(String sourceText, String sl, int iso, ResultCallback<String> resultCallback) {
        // The stored value is read on the caller's thread before any Rx work. A hit therefore
        // calls onSuccess synchronously and makes no request.
        String translation = translationStore.getStoredTranslation(sourceText, settings.getLanguage());
        if (TextUtils.isEmpty(translation)) {
            // translate
            translateAsync(sourceText, "zh", settings.getLanguage())
                    .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn((throwable) -> {
                        throwable.printStackTrace();
                        return "";
                    })
                    .doOnError((throwable) -> {
                        throwable.printStackTrace();
                        if (resultCallback != null) resultCallback.onFailure();
                    })
                    .subscribe((translated) -> {
                        // onSuccess runs before the result is stored. A result is stored only when
                        // it is non-empty and a callback was given, so with a null callback
                        // nothing is written.
                        if (resultCallback != null && !TextUtils.isEmpty(translated)) {
                            resultCallback.onSuccess(translated);
                            storeTranslation(sourceText, translated);
                        } else if (resultCallback != null) {
                            resultCallback.onFailure();
                        }
                    });
        } else if (resultCallback != null) {
            // A stored hit skips the network entirely. With a null callback the method does
            // nothing at all.
            resultCallback.onSuccess(translation);
        }
    }

    public void setSoundEnabled(boolean soundEnabled) {
        settings.setSoundEnabled(soundEnabled);
    }

    public void markCategoryRead(int categoryId) {
        // The result and any error are both dropped. The chain is still bound to the activity
        // lifecycle, so it can be cut short when that lifecycle ends first.
        conversationDao.markRead(categoryId)
                .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @SuppressLint("CheckResult")
    public void markConversationFavorite(Conversation conversation, ResultCallback<Boolean> resultCallback) {
        // This follows the same delivery rules as unmarkConversationFavorite, with markFavorite as
        // the source. The conversation must be non-null because its id is read before the chain is
        // built.
        conversationDao.markFavorite(conversation.getId())
                .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aBoolean) -> {
                            if (resultCallback != null) {
                                if (activity != null && !activity.isFinishing()) {
                                    resultCallback.onSuccess(aBoolean);
                                } else resultCallback.onFailure();
                            }
                        },
                        (throwable) -> {
                            if (resultCallback != null) {
                                resultCallback.onFailure();
                            }
                        });
    }

    /**
     * Fire-and-forget; the result is not reported.
     */
    public void markCategoryLearned(int categoryId) {
        // The categoryId goes straight to the DAO with no language argument, unlike the category
        // queries.
        conversationDao.markLearned(categoryId)
                .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

    }

    /**
     * Binds the activity used both for the lifecycle() chain step and for the isFinishing check on
     * delivery. It returns this, so it can be chained right after the constructor.
     */
    public ConversationRepositoryImpl attachActivity(RxAppCompatActivity activity) {
        // Delivery lambdas read this field when a result arrives. Replacing the activity therefore
        // also changes the isFinishing check for chains that are already running.
        this.activity = activity;
        return this;
    }

    /**
     * Fire-and-forget; the result is not reported.
     */
    public void markCategoryPracticed(int categoryId) {
        // As with the other category markers, the categoryId goes to the DAO unchanged and nothing
        // is reported back.
        conversationDao.markPracticed(categoryId)
                .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

    }

    @SuppressLint("CheckResult")
    public void getAllNews(ResultCallback<List<News>> resultCallback) {
        if (resultCallback != null) {
            try {
                // This follows the same synchronous pattern as loadCachedNews, but reads
                // newsCache.getAllNews with no language argument. An exception from onSuccess also
                // leads to onFailure.
                resultCallback.onSuccess(newsCache.getAllNews());
            } catch (Exception e) {
                e.printStackTrace();
                resultCallback.onFailure();
            }
        }
    }

    /**
     * Fire-and-forget; the result is not reported.
     */
    public void markCategoryTested(int categoryId) {
        // This fire-and-forget marker stops early if the bound activity lifecycle ends before the
        // DAO finishes.
        conversationDao.markTested(categoryId)
                .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

    }

    @SuppressLint("CheckResult")
    public void loadCategories(int level, ResultCallback<List<Category>> resultCallback) {
        // The chain is bound to the activity lifecycle, runs on the io scheduler, delivers on the
        // main thread and replaces any error with an empty list. As a result, a query that throws
        // reaches onSuccess with an empty list, just like a level that has no categories.
        conversationDao.getCategoriesByLevel(settings.getLanguage(), level)
                .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn((throwable) -> {
                    throwable.printStackTrace();
                    return new ArrayList<>();
                })
                .doOnError((throwable) -> {
                    throwable.printStackTrace();
                    if (resultCallback != null) resultCallback.onFailure();
                })
                .subscribe((categories) -> {
                            if (resultCallback != null) {
                                // The activity is checked at delivery time, so a finishing
                                // activity turns even a successful result into onFailure.
                                if (activity != null && !activity.isFinishing()) {
                                    resultCallback.onSuccess(categories);
                                } else resultCallback.onFailure();
                            }
                        },
                        (throwable) -> {
                            if (resultCallback != null) {
                                resultCallback.onFailure();
                            }
                        });
    }

    public void setLastUpdated(long lastUpdated) {
        // Writes the value that getLastUpdated returns.
        settings.setLastUpdated(lastUpdated);
    }

    @SuppressLint("CheckResult")
    public void loadCategory(int id, ResultCallback<Category> resultCallback) {
        // An error is replaced by a Category from its no-argument constructor. The callback then
        // receives an object instead of a failure, and only that object's fields show the
        // difference.
        conversationDao.getCategoryById(settings.getLanguage(), id)
                .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn((throwable) -> {
                    throwable.printStackTrace();
                    return new Category();
                })
                .doOnError((throwable) -> {
                    throwable.printStackTrace();
                    if (resultCallback != null) resultCallback.onFailure();
                })
                .subscribe((category) -> {
                            if (resultCallback != null) {
                                if (activity != null && !activity.isFinishing()) {
                                    resultCallback.onSuccess(category);
                                } else resultCallback.onFailure();
                            }
                        },
                        (throwable) -> {
                            if (resultCallback != null) {
                                resultCallback.onFailure();
                            }
                        });

    }

    public boolean isDataLoaded() {
        return settings.isDataLoaded();
    }

    @SuppressLint("CheckResult")
    public void loadFavoriteConversations(ResultCallback<List<Conversation>> resultCallback) {
        // This uses getFavoriteConversations, a different DAO method from the
        // queryFavoriteConversations call used by loadActiveConversations and
        // loadFirstConversation.
        conversationDao.getFavoriteConversations(settings.getLanguage())
                .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn((throwable) -> {
                    throwable.printStackTrace();
                    return new ArrayList<>();
                })
                .doOnError((throwable) -> {
                    throwable.printStackTrace();
                    if (resultCallback != null) resultCallback.onFailure();
                })
                .subscribe((conversations) -> {
                            if (resultCallback != null) {
                                if (activity != null && !activity.isFinishing()) {
                                    resultCallback.onSuccess(conversations);
                                } else resultCallback.onFailure();
                            }
                        },
                        (throwable) -> {
                            if (resultCallback != null) {
                                resultCallback.onFailure();
                            }
                        });
    }

    public void resetSettings() {
        // Resetting is delegated entirely to AppSettings; the cached data and stores are untouched
        // here.
        settings.reset();
    }

    @SuppressLint("CheckResult")
    public void loadActiveConversations(ResultCallback<List<Conversation>> resultCallback) {
        // Passes true as the second argument to queryFavoriteConversations, just as
        // loadFirstConversation does.
        conversationDao.queryFavoriteConversations(settings.getLanguage(), true)
                .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn((throwable) -> {
                    // The error becomes an empty list, so an empty active list and a failed query
                    // look the same to the callback.
                    throwable.printStackTrace();
                    return new ArrayList<>();
                })
                .doOnError((throwable) -> {
                    throwable.printStackTrace();
                    if (resultCallback != null) resultCallback.onFailure();
                })
                .subscribe((conversations) -> {
                            if (resultCallback != null) {
                                if (activity != null && !activity.isFinishing()) {
                                    resultCallback.onSuccess(conversations);
                                } else resultCallback.onFailure();
                            }
                        },
                        (throwable) -> {
                            if (resultCallback != null) resultCallback.onFailure();
                        });
    }

    @SuppressLint("CheckResult")
    public void loadFirstConversation(ResultCallback<Conversation> resultCallback) {
        // This chain has no activity-bound step and does not check isFinishing. It passes the
        // element at index 0 whenever the list is non-empty.
        conversationDao.queryFavoriteConversations(settings.getLanguage(), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn((throwable) -> {
                    // Since the error becomes an empty list, a failed query reaches onFailure
                    // through the isEmpty check below, not through the error lambda.
                    throwable.printStackTrace();
                    return new ArrayList<>();
                })
                .doOnError((throwable) -> {
                    throwable.printStackTrace();
                    if (resultCallback != null) resultCallback.onFailure();
                })
                .subscribe((conversations) -> {
                            // For example, a list of three conversations passes the first one to
                            // onSuccess, and an empty list calls onFailure.
                            if (resultCallback != null && conversations != null && !conversations.isEmpty()) resultCallback.onSuccess(conversations.get(0));
                            else if (resultCallback != null) resultCallback.onFailure();
                        },
                        (throwable) -> {
                            if (resultCallback != null) resultCallback.onFailure();
                        });
    }

    @SuppressLint("CheckResult")
    public void loadPhrasebookLanguages(ResultCallback resultCallback) {

        // subscribeOn applies to this create block, so the raw resource is read and parsed on the
        // io scheduler. The callback is raw-typed and receives whatever list type LanguageListType
        // describes.
        Single.create(emitter -> {
            List languages = new ArrayList<>();
            String json = null;
            try {
                InputStream is = context.getResources().openRawResource(R.raw.language);
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
                if (!emitter.isDisposed()) {
                    // On a read failure the empty list is emitted first. After onSuccess the
                    // emitter reports itself disposed, so the later isDisposed check skips the
                    // second emission.
                    emitter.onSuccess(languages);
                }
            }
            // After a read failure json is null, and Gson returns null for a null string without
            // throwing. A malformed file makes Gson throw, and Single.create turns that into an
            // error, so the callback gets onFailure.
            languages = new Gson().fromJson(json,
                    new LanguageListType(this).getType());
            if (!emitter.isDisposed()) {
                emitter.onSuccess(languages);
            }
        }).compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((languages) -> {
                            if (resultCallback != null) {
                                if (activity != null && !activity.isFinishing()) {
                                    resultCallback.onSuccess(languages);
                                } else resultCallback.onFailure();
                            }
                        },
                        (throwable) -> {
                            if (resultCallback != null) {
                                resultCallback.onFailure();
                            }
                        });

    }

    public void loadAllNews(ResultCallback<List<News>> resultCallback) {
        if (resultCallback != null) {
            try {
                // This reads newsCache.loadAllNews, a separate cache method from getAllNews. Both
                // run synchronously on the caller's thread.
                resultCallback.onSuccess(newsCache.loadAllNews());
            } catch (Exception e) {
                e.printStackTrace();
                resultCallback.onFailure();
            }
        }
    }

    @SuppressLint("CheckResult")
    public void loadOtherLanguages(ResultCallback resultCallback) {
        // These are the same read, parse and emit steps as loadPhrasebookLanguages, applied to the
        // otherlanguage raw resource and OtherLanguageListType.
        Single.create(emitter -> {
            List languages = new ArrayList<>();
            String json = null;
            try {
                InputStream is = context.getResources().openRawResource(R.raw.otherlanguage);
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
                if (!emitter.isDisposed()) {
                    // As in loadPhrasebookLanguages, this early empty list is the only value
                    // delivered when reading fails.
                    emitter.onSuccess(languages);

                }
            }
            languages = new Gson().fromJson(json,
                    new OtherLanguageListType(this).getType());
            if (!emitter.isDisposed()) {
                emitter.onSuccess(languages);
            }
        }).compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((languages) -> {
                            if (resultCallback != null) {
                                if (activity != null && !activity.isFinishing()) {
                                    resultCallback.onSuccess(languages);
                                } else resultCallback.onFailure();
                            }
                        },
                        (throwable) -> {
                            if (resultCallback != null) resultCallback.onFailure();
                        });

    }

    @SuppressLint("CheckResult")
    public void loadPhrases(String sl, ResultCallback<List<PhrasebookPhrase>> resultCallback) {
        // The pinned category's id, compared without regard to case, selects the query over the
        // pinned phrases of the current language. Any other sl value is passed on to getPhrases.
        if (sl.equalsIgnoreCase(PINNED_CATEGORY_ID)) {
            // sl must be non-null because equalsIgnoreCase is called on it above. In this branch
            // sl only selects the query, and the pinned phrases are scoped by the current language
            // setting alone.
            phrasebookHelper.getFavoritePhrases(settings.getLanguage())
                    .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn((throwable) -> {
                        throwable.printStackTrace();
                        return new ArrayList<>();
                    })
                    .doOnError((throwable) -> {
                        throwable.printStackTrace();
                        if (resultCallback != null) resultCallback.onFailure();
                    })
                    .subscribe((phrasebookPhrases) -> {
                                if (resultCallback != null) {
                                    if (activity != null && !activity.isFinishing()) {
                                        resultCallback.onSuccess(phrasebookPhrases);
                                    } else resultCallback.onFailure();
                                }
                            },
                            (throwable) -> {
                                if (resultCallback != null) resultCallback.onFailure();
                            });
        } else {
            // Here sl is passed as the first argument, together with the current language setting.
            phrasebookHelper.getPhrases(sl, settings.getLanguage())
                    .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn((throwable) -> {
                        throwable.printStackTrace();
                        return new ArrayList<>();
                    })
                    .doOnError((throwable) -> {
                        throwable.printStackTrace();
                        if (resultCallback != null) resultCallback.onFailure();
                    })
                    .subscribe((phrasebookPhrases) -> {
                                if (resultCallback != null) {
                                    if (activity != null && !activity.isFinishing()) {
                                        resultCallback.onSuccess(phrasebookPhrases);
                                    } else
                                        resultCallback.onFailure();
                                }
                            },
                            (throwable) -> {
                                if (resultCallback != null) {
                                    resultCallback.onFailure();
                                }
                            });
        }
    }

    @SuppressLint("CheckResult")
    public void loadPhrasebookCategories(ResultCallback<List<PhrasebookCategory>> resultCallback) {
        // No language or filter is passed, and an error becomes an empty list.
        phrasebookHelper.getCategories()
                .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn((throwable) -> {
                    throwable.printStackTrace();
                    return new ArrayList<>();
                })
                .doOnError((throwable) -> {
                    throwable.printStackTrace();
                    if (resultCallback != null) resultCallback.onFailure();
                })
                .subscribe((phrasebookCategories) -> {
                            if (resultCallback != null) {
                                if (activity != null && !activity.isFinishing()) {
                                    resultCallback.onSuccess(phrasebookCategories);
                                } else resultCallback.onFailure();
                            }
                        },
                        (throwable) -> {
                            if (resultCallback != null) {
                                resultCallback.onFailure();
                            }
                        });

    }

    @SuppressLint("CheckResult")
    public void loadPhrasebookCategory(String orderId, ResultCallback<PhrasebookCategory> resultCallback) {
        // This chain has no onErrorReturn, so a lookup error is not replaced by a default
        // category. It goes through doOnError and then reaches the error lambda.
        phrasebookHelper.getCategoryByOrderId(orderId)
                .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((throwable) -> {
                    throwable.printStackTrace();
                    if (resultCallback != null) resultCallback.onFailure();
                })
                .subscribe((phrasebookCategory) -> {
                            if (resultCallback != null) {
                                if (activity != null && !activity.isFinishing()) {
                                    resultCallback.onSuccess(phrasebookCategory);
                                } else resultCallback.onFailure();
                            }
                        },
                        (throwable) -> {
                            if (resultCallback != null) {
                                resultCallback.onFailure();
                            }
                        });
    }

    @SuppressLint("CheckResult")
    public void loadConversationsByCategory(int categoryId, ResultCallback<List<Conversation>> resultCallback) {
        // Scoped by the current language and the category id. Errors become an empty list.
        conversationDao.getConversationsByCategory(settings.getLanguage(), categoryId)
                .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn((throwable) -> {
                    throwable.printStackTrace();
                    return new ArrayList<>();
                })
                .doOnError((throwable) -> {
                    throwable.printStackTrace();
                    if (resultCallback != null) resultCallback.onFailure();
                })
                .subscribe((conversations) -> {
                            if (resultCallback != null) {
                                if (activity != null && !activity.isFinishing()) {
                                    resultCallback.onSuccess(conversations);
                                } else resultCallback.onFailure();
                            }
                        },
                        (throwable) -> {
                            if (resultCallback != null) resultCallback.onFailure();
                        });
    }

    @SuppressLint("CheckResult")
    public void loadPreviewConversations(int categoryId, ResultCallback<List<Conversation>> resultCallback) {
        // This uses the DAO's preview query with the same language and category scoping and the
        // same empty-list fallback as loadConversationsByCategory.
        conversationDao.getPreviewConversations(settings.getLanguage(), categoryId)
                .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn((throwable) -> {
                    throwable.printStackTrace();
                    return new ArrayList<>();
                })
                .doOnError((throwable) -> {
                    throwable.printStackTrace();
                    if (resultCallback != null) resultCallback.onFailure();
                })
                .subscribe((conversations) -> {
                            if (resultCallback != null) {
                                if (activity != null && !activity.isFinishing()) {
                                    resultCallback.onSuccess(conversations);
                                } else resultCallback.onFailure();
                            }
                        },
                        (throwable) -> {
                            if (resultCallback != null) resultCallback.onFailure();
                        });
    }

    @SuppressLint("CheckResult")
    public void translateAndStore(String sourceText, String sl, int iso, ResultCallback<String> resultCallback) {
        // The flow matches translateWithFallback, but it reads getSavedTranslation and writes
        // saveTranslation. There is no lifecycle binding or isFinishing check, so the result is
        // delivered even after the activity finishes.
        String translation = translationStore.getSavedTranslation(sourceText, settings.getLanguage());
        if (TextUtils.isEmpty(translation)) {
            // translate
            translateAsync(sourceText, "zh", settings.getLanguage())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn((throwable) -> {
                        throwable.printStackTrace();
                        return "";
                    })
                    .doOnError((throwable) -> {
                        throwable.printStackTrace();
                        if (resultCallback != null) resultCallback.onFailure();
                    })
                    .subscribe((translated) -> {
                        // As in translateWithFallback, storing happens after onSuccess and only
                        // for a non-empty result with a non-null callback.
                        if (resultCallback != null && !TextUtils.isEmpty(translated)) {
                            resultCallback.onSuccess(translated);
                            saveTranslation(sourceText, translated);
                        } else if (resultCallback != null) {
                            resultCallback.onFailure();
                        }
                    });
        } else if (resultCallback != null) resultCallback.onSuccess(translation);
    }

    public void getCachedTranslation(String original, ResultCallback<String> resultCallback) {
        if (resultCallback != null) {
            // The saved value goes to onSuccess unchanged, even when it is empty or null, and no
            // network request is made.
            resultCallback.onSuccess(translationStore.getSavedTranslation(original, settings.getLanguage()));

        }
    }

    public Single<PurchaseRecord> findPurchase(String productCode) {
        // RxJava does not let fromCallable emit null, so if the DAO returns null the Single
        // signals a NullPointerException instead. No scheduler is set, so the query runs on the
        // subscribing thread.
        return Single.fromCallable(() -> database.purchaseDao().findPurchase(productCode));

    }

    @SuppressLint("CheckResult")
    public void loadDistinctConversations(int categoryId, ResultCallback<List<Conversation>> resultCallback) {
        // This uses the DAO's distinct query, with the same language and category scoping and
        // empty-list fallback as the other conversation lists.
        conversationDao.getDistinctConversations(settings.getLanguage(), categoryId)
                .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn((throwable) -> {
                    throwable.printStackTrace();
                    return new ArrayList<>();
                })
                .doOnError((throwable) -> {
                    throwable.printStackTrace();
                    if (resultCallback != null) resultCallback.onFailure();
                })
                .subscribe((conversations) -> {
                            if (resultCallback != null) {
                                if (activity != null && !activity.isFinishing()) {
                                    resultCallback.onSuccess(conversations);
                                } else resultCallback.onFailure();
                            }
                        },
                        (throwable) -> {
                            if (resultCallback != null) resultCallback.onFailure();
                        });
    }

    public long getLastUpdated() {
        // Returns the value last written through setLastUpdated, or whatever default AppSettings
        // supplies.
        return settings.getLastUpdated();
    }
}
