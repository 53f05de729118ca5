/*
 * The app's Room database, stored in the file sree.db at schema version 21. Room generates the
 * bodies of the abstract DAO getters. A few non-abstract aliases forward to getters with other
 * names. getInstance lazily builds one shared instance, and buildDatabase attaches the seeding
 * callback and the full chain of migrations from 1 up to 21.
 */
package com.samsung.sree.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.core4.AppUtils;
import app.db.migration.Migration10To11;
import app.db.migration.Migration11To12;
import app.db.migration.Migration12To13;
import app.db.migration.Migration13To14;
import app.db.migration.Migration14To15;
import app.db.migration.Migration15To16;
import app.db.migration.Migration16To17;
import app.db.migration.Migration17To18;
import app.db.migration.Migration18To19;
import app.db.migration.Migration19To20;
import app.db.migration.Migration1To2;
import app.db.migration.Migration20To21;
import app.db.migration.Migration2To3;
import app.db.migration.Migration3To4;
import app.db.migration.Migration4To5;
import app.db.migration.Migration5To6;
import app.db.migration.Migration6To7;
import app.db.migration.Migration7To8;
import app.db.migration.Migration8To9;
import app.db.migration.Migration9To10;
import app.db.update.SyncInfo;
import app.db.update.SyncInfoDaoImpl;
import app.db.upi.UpiDonationDeleter;
import app.db.upi.UpiPaymentDao;
import app.db.upi.UpiTransactionDao;
import app.leaderboard.LeaderboardDao;
import app.post.PostDao;
import app.stats2.BackupDao;
import app.stats2.EveryoneDonationDao;
import app.stats2.SessionInfo;
import app.stats2.Snapshot2;
import app.stats2.StatsDao;
import app.stats2.TimedCount;
import app.stats2.TimedRecord;
import app.stats2.UserDonationDao;
import app.store.model.StoreCollection;
import app.store.model.StoreProduct;
import app.store.model.UnlockActions;
import app.store2.StoreDao;
import app.sync.HistoryDao;
import account.AccountStore;
import account.UserPopups;
import donation.model.PriceEntity;
import donation.model.SubscriptionEntity;
import donation.model.UpiDonations;
import domain.history.HistoryItem;
import reactions.data.CardData;
import leaderboard.LeaderboardData;
import post.entity.Post;
import reactions.data.ReactionsDao;

/**
 * The version must equal the target of the last migration. Raising it without adding a matching
 * migration makes Room fail to open an existing file. With exportSchema false, no schema file is
 * written.
 */
@Database(entities = {DbConverters.class, Art.class, ScreenHeaderEntity.class, FileInfo.class, TimedCount.class,
        DonationRecord.class, Snapshot2.class, TimedRecord.class, ItemKey.class, Post.class, SessionInfo.class,
		ContentMetadata.class, HistoryItem.class, StoryEntity.class, Notification2.class, FcmRecord.class,
		UpiDonations.class, ContentGroup.class, LeaderboardData.class, WallpaperCategory.class,
		StoreProduct.class, StoreCollection.class,
		SyncInfo.class, WatchFacePack.class, AutoDonatePopupData.class, UnlockActions.class, CardData.class,
		UserPopups.class, DownloadStats.class, PriceEntity.class, SubscriptionEntity.class, AssetToFetch.class}, version = 21,
        exportSchema = false)
public abstract class SreeDatabase extends RoomDatabase {

    // Pick DAOs by return type, since the method names do not follow it; getCacheDao returns a
    // StatsDao, for example.
    public abstract StatsDao getCacheDao();

    public abstract EveryoneDonationDao getEveryoneDonationDao();

	public abstract FcmDao getArtDao();

	public abstract CacheDao getDonationDao();

    public abstract AlarmDao getUserDonationDao();

	public abstract UpiTransactionDao getPictureDao();

	public abstract AssetDao samsungDonationDao();

	public abstract DaoHolder getStoryDao();

    public abstract BackupDao getBannerDao();

    public abstract RecordDao getNotificationDao();

    public abstract DonationDao getEarningDao();

    public abstract CurrentEarningDao currEarningsDao();

	public abstract ExchangeRateDao getWallpaperDao();

    public abstract FeedDao getHouseAdDao();

	public abstract HistoryDao historyDao();

	public abstract LandingDao getLottieDao();

	public abstract AccountStore getFeedDao();

    public abstract PostDao getMovableDao();

	public abstract NotificationDao notificationDao();

	public abstract LeaderboardDao leaderboardsDao();

	public abstract ArtWallpaperDao getTextDao();

	public abstract ScreenDao getLogDao();

	public abstract AssetToFetchDao getAdDao();

	public abstract ReactionsDao reactionsDao();

	public abstract SyncInfoDaoImpl syncInfoDao();

	public abstract StoreDao storeDao();

    public abstract WatchFacePackDao getPopupDao();

	public abstract UpiPaymentDao getAssetDao();

	public abstract UserDonationDao getSettingsDao();

	public abstract UpiDonationDeleter getCardDao();

	// These aliases only forward to the abstract getters, so postDao and getMovableDao yield the
	// same kind of DAO.
	public PostDao postDao() {
		return getMovableDao();
	}

	public AccountStore userPopupsDao() {
		return getFeedDao();
	}

	public AssetToFetchDao artStore() {
		return getAdDao();
	}

	public ArtWallpaperDao artDao() {
		return getTextDao();
	}

	public WatchFacePackDao watchFacePackDao() {
		return getPopupDao();
	}

	// synchronized makes concurrent first calls build only one database. The first build reads
	// AppUtils.activeContext, so that must be set beforehand. The instance field is public, so
	// code that reads it directly can see null before this runs.
	public static synchronized SreeDatabase getInstance() {
		if (instance == null) {
			instance = buildDatabase(AppUtils.activeContext);
		}
		return instance;
	}

	// Each call builds a new database object, so shared access should go through getInstance.
	// seedCallback runs only when the file is first created. Because migrations cover every step
	// from 1 to 21, a file at version 18 is upgraded through 18 to 19, 19 to 20 and 20 to 21.
	public static SreeDatabase buildDatabase(Context context) {
		return Room
				.databaseBuilder(context, SreeDatabase.class, "sree.db")
				.addCallback(seedCallback)
				.addMigrations(Migration1To2.instance,
						Migration2To3.INSTANCE,
						Migration3To4.INSTANCE,
						Migration4To5.INSTANCE,
						Migration5To6.INSTANCE,
						Migration6To7.INSTANCE,
						Migration7To8.INSTANCE,
						Migration8To9.INSTANCE,
						Migration9To10.INSTANCE,
						Migration10To11.instance,
						Migration11To12.instance,
						Migration12To13.instance,
						Migration13To14.instance,
						Migration14To15.instance,
						Migration15To16.instance,
						Migration16To17.instance,
						Migration17To18.instance,
						Migration18To19.instance,
						Migration19To20.instance,
						Migration20To21.instance
				).build();
	}

	// One callback object is shared by every built database.
	public static final DatabaseSeedCallback seedCallback = new DatabaseSeedCallback();

	public static SreeDatabase instance;
}
