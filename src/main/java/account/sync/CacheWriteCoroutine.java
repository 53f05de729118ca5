package account.sync;

import androidx.room.util.DBUtil;

import app.ui2.ActionHandler;

import account.AccountStore;

import gv.a0_2;

import java.util.ArrayList;

import wr.c0_2;

/**
 * Writes the given list through userPopupsDao in a single blocking database call.
 */
public final class CacheWriteCoroutine extends cs.i implements ms.m_2 {
    public final ArrayList items;
    public final AccountRepository store;

    public CacheWriteCoroutine(AccountRepository accountRepository, ArrayList arrayList, as.d continuation) {
        super(2, continuation);
        this.store = accountRepository;
        this.items = arrayList;
    }

    @Override // cs.i
    public final as.d create(Object obj, as.d continuation) {
        return new CacheWriteCoroutine(this.store, this.items, continuation);
    }

    @Override // ms.m_2
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheWriteCoroutine) create((a0_2) obj, (as.d) obj2)).invokeSuspend(c0_2.a);
    }

    @Override // cs.i
    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        AccountRepository accountRepository = this.store;
        ArrayList arrayList = this.items;
        AccountStore accountStore = accountRepository.userPopupsDao;
        // Throws NullPointerException here if userPopupsDao is null, before any database work
        // starts.
        accountStore.getClass();
        ActionHandler actionHandler = new ActionHandler(5, accountStore, arrayList);
        // Runs writable and inside a transaction, blocking the calling thread until it completes.
        DBUtil.performBlocking(accountStore.db, false, true, actionHandler);
        return c0_2.a;
    }
}
