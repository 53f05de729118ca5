/*
 * Receives incoming binder transactions for the callback interface named in the constructor,
 * decodes each code's parcelable argument and routes five codes to handler methods. For a handled
 * code it reads the argument, ends reading, calls the handler and writes an empty success reply,
 * while every other listed code throws once its argument is read. The handlers here throw
 * UnsupportedOperationException, so a subclass must override each handler it expects to be called.
 */
package app.parcel2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import common.ImmutableMaps;
import parcels.ParcelReader;

/**
 * ImpressionRecord supplies the handler signatures overridden below, and this class adds the
 * Binder and IInterface plumbing around them.
 */
public abstract class WearableCallbackStub extends Binder implements ImpressionRecord, IInterface {

  public WearableCallbackStub() {
    // Registering the descriptor makes getInterfaceDescriptor return this same string, which
    // enforceInterface in onTransact then checks callers against.
    attachInterface( this, "com.google.android.gms.wearable.internal.IWearableCallbacks" );
  }

  @Override
  public final IBinder asBinder() {
    // The stub is itself the Binder, so it returns this rather than a separate object.
    return this;
  }

  @Override
  public final boolean onTransact(final int i, final Parcel data, final Parcel reply, final int n) throws RemoteException {
    // Codes above 16777215 go first to Binder's own onTransact; if that returns false, control
    // falls into the switch, whose default returns false because no case is above 52.
    if (i > 16777215) {
      if (super.onTransact( i, data, reply, n )) {
        return true;
      }
    } else {
      // For lower codes the caller's descriptor must match, or enforceInterface throws
      // SecurityException before any argument is read.
      data.enforceInterface( this.getInterfaceDescriptor() );
    }
    // Callbacks without a handler here fail after reading their argument.
    switch (i) {
      // Codes with no case, for example 21, 24 or 31, return false and are reported as not
      // handled, with nothing written to reply.
      default: {
        return false;
      }
      case 2: {
        final ConnectionConfigParcel connectionConfigParcel = ( (ConnectionConfigParcel) ParcelReader.readParcelable( data, ConnectionConfigParcel.CREATOR ) );
        // The error built from the parcel is thrown, so onTransact leaves by exception and
        // writeNoException below is never reached.
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 3: {
        final ParcelableDataItemAlt dataItemAlt = ( (ParcelableDataItemAlt) ParcelReader.readParcelable( data, ParcelableDataItemAlt.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 4: {
        final ParcelableDataItem dataItem = ( (ParcelableDataItem) ParcelReader.readParcelable( data, ParcelableDataItem.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 5: {
        final DataHolder dataHolder = ( (DataHolder)ParcelReader.readParcelable( data, DataHolder.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 6: {
        final EmptyEvent emptyEvent = ( (EmptyEvent) ParcelReader.readParcelable( data, EmptyEvent.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 7: {
        final IntPairHolder intPairHolder = ( (IntPairHolder) ParcelReader.readParcelable( data, IntPairHolder.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 8: {
        final BaseIndiaFragment baseIndiaFragment = ( (BaseIndiaFragment) ParcelReader.readParcelable(data, BaseIndiaFragment.CREATOR) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 9: {
        final AssetDeleter assetDeleter = ( (AssetDeleter) ParcelReader.readParcelable( data, AssetDeleter.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 10: {
        final ParcelableList parcelableList = ( (ParcelableList) ParcelReader.readParcelable( data, ParcelableList.CREATOR ) );
        // Reading ends before the handler runs, so the handler gets a fully decoded object and
        // never touches data itself.
        ParcelReader.finishReading( data );
        this.onParcelableList( parcelableList );
        break;
      }
      case 11: {
        final Status status = ( (Status) ParcelReader.readParcelable( data, Status.CREATOR ) );
        ParcelReader.finishReading( data );
        this.onStatus();
        break;
      }
      case 12: {
        final LongListHolder longListHolder = ( (LongListHolder) ParcelReader.readParcelable( data, LongListHolder.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 13: {
        final ConnectionConfigsData connectionConfigsData = ( (ConnectionConfigsData) ParcelReader.readParcelable( data, ConnectionConfigsData.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 14: {
        final ConnectionParcel connectionParcel = ( (ConnectionParcel) ParcelReader.readParcelable( data, ConnectionParcel.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 15: {
        final PreviewContentFive previewContent = ( (PreviewContentFive) ParcelReader.readParcelable( data, PreviewContentFive.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 16: {
        // Codes 15 and 16 decode the same PreviewContentFive type and end the same way.
        final PreviewContentFive previewContent = ( (PreviewContentFive) ParcelReader.readParcelable( data, PreviewContentFive.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 17: {
        final ConfigEvent configEvent = ( (ConfigEvent) ParcelReader.readParcelable( data, ConfigEvent.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 18: {
        final FileDescriptorFlagParcel fileDescriptorFlagParcel = ( (FileDescriptorFlagParcel) ParcelReader.readParcelable( data, FileDescriptorFlagParcel.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 19: {
        final DonationGoal donationGoal = ( (DonationGoal) ParcelReader.readParcelable( data, DonationGoal.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 20: {
        final SyncEvent syncEvent = ( (SyncEvent)ParcelReader.readParcelable( data, SyncEvent.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 22: {
        final AdResult adResult = ( (AdResult) ParcelReader.readParcelable( data, AdResult.CREATOR ) );
        ParcelReader.finishReading( data );
        // onAdResult gets the decoded AdResult; if a subclass does not override it, the default
        // throws and no reply is written.
        this.onAdResult( adResult );
        break;
      }
      case 23: {
        final LogFacade logFacade = ( (LogFacade) ParcelReader.readParcelable( data, LogFacade.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 26: {
        final IntHolder intHolder = ( (IntHolder) ParcelReader.readParcelable( data, IntHolder.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 27: {
        final IntData intData = ( (IntData)ParcelReader.readParcelable( data, IntData.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 28: {
        final SkinStyle skinStyle = ( (SkinStyle) ParcelReader.readParcelable( data, SkinStyle.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 29: {
        final CoverBlockItem coverBlockItem = ( (CoverBlockItem) ParcelReader.readParcelable( data, CoverBlockItem.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 30: {
        final CodeTwoFlagParcel codeTwoFlagParcel = ( (CodeTwoFlagParcel) ParcelReader.readParcelable( data, CodeTwoFlagParcel.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 34: {
        final BytesWithFlags bytesWithFlags = ( (BytesWithFlags)ParcelReader.readParcelable( data, BytesWithFlags.CREATOR ) );
        ParcelReader.finishReading( data );
        // Trace for code 34: the descriptor is checked, a BytesWithFlags is decoded through its
        // creator, reading ends, onBytesWithFlags runs, then break leads to the success reply and
        // true.
        this.onBytesWithFlags( bytesWithFlags );
        break;
      }
      case 35: {
        final StringData stringData = ( (StringData) ParcelReader.readParcelable( data, StringData.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 36: {
        final IntStringData intStringData = ( (IntStringData)ParcelReader.readParcelable( data, IntStringData.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 37: {
        final CodeNameParcel codeNameParcel = ( (CodeNameParcel) ParcelReader.readParcelable( data, CodeNameParcel.CREATOR ) );
        ParcelReader.finishReading( data );
        // onCodeName receives the decoded CodeNameParcel after reading has ended, in the same
        // order as the other handled codes.
        this.onCodeName( codeNameParcel );
        break;
      }
      case 38: {
        final CheckoutSuccess checkoutSuccess = ( (CheckoutSuccess) ParcelReader.readParcelable( data, CheckoutSuccess.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 39: {
        final NetworkUtils networkUtils = ( (NetworkUtils)ParcelReader.readParcelable( data, NetworkUtils.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 40: {
        final ListLinkHolder listLinkHolder = ( (ListLinkHolder) ParcelReader.readParcelable( data, ListLinkHolder.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 41: {
        final StatusEvent statusEvent = ( (StatusEvent)ParcelReader.readParcelable( data, StatusEvent.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 42: {
        final CoverBoxContent coverBoxContent = ( (CoverBoxContent) ParcelReader.readParcelable( data, CoverBoxContent.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 43: {
        final FlagHolder flagHolder = ( (FlagHolder) ParcelReader.readParcelable( data, FlagHolder.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 46: {
        final IntFlagHolder intFlagHolder = ( (IntFlagHolder)ParcelReader.readParcelable( data, IntFlagHolder.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 47: {
        final ByteArrayHolder byteArrayHolder = ( (ByteArrayHolder) ParcelReader.readParcelable( data, ByteArrayHolder.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 48: {
        final BaseDonateFragment baseDonateFragment = ( (BaseDonateFragment) ParcelReader.readParcelable( data, BaseDonateFragment.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 49: {
        final DonationRepository donationRepository = ( (DonationRepository)ParcelReader.readParcelable( data, DonationRepository.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 50: {
        final ObjectData objectData = ( (ObjectData) ParcelReader.readParcelable( data, ObjectData.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 51: {
        final CardBinder cardBinder = ( (CardBinder) ParcelReader.readParcelable( data, CardBinder.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
      case 52: {
        final BaseSubscribeFragment baseSubscribeFragment = ( (BaseSubscribeFragment) ParcelReader.readParcelable( data, BaseSubscribeFragment.CREATOR ) );
        throw ImmutableMaps.createUnsupportedError( data );
      }
    }
    // Reached only through the break of one of the five handled codes; writing no exception tells
    // the caller the call succeeded, and true reports it handled.
    reply.writeNoException();
   return true;
  }

  @Override
  public void onBytesWithFlags( final BytesWithFlags bytesWithFlags ) {
    // Called for code 34; like every default handler here it throws, and the exception propagates
    // out of onTransact after the argument was already read.
    throw new UnsupportedOperationException();
  }

  @Override
  public void onCodeName( final CodeNameParcel codeNameParcel ) {
    // Called for code 37 with the decoded CodeNameParcel.
    throw new UnsupportedOperationException();
  }

  @Override
  public void onParcelableList( final ParcelableList parcelableList ) {
    // Called for code 10 with the decoded ParcelableList.
    throw new UnsupportedOperationException();
  }

  @Override
  public void onAdResult( final AdResult adResult ) {
    // Called for code 22 with the decoded AdResult.
    throw new UnsupportedOperationException();
  }

  @Override
  public void onStatus() {
    // Called for code 11; it takes no parameter, so an override receives only the signal.
    throw new UnsupportedOperationException();
  }

}
