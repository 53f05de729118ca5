/*
 * Callback that takes the checkout SDK's CreateOrderActions, builds a capture order with one
 * purchase unit and submits it. The amount is formatted according to the currency, and the custom
 * data JSON is sent as the unit's custom id. The order-created callback is built from a
 * DispatchLambda that wraps the stored producer scope.
 */
package app.fileshare;

import com.paypal.checkout.createorder.CreateOrderActions;
import com.paypal.checkout.createorder.CurrencyCode;
import com.paypal.checkout.createorder.OrderIntent;
import com.paypal.checkout.createorder.ProcessingInstruction;
import com.paypal.checkout.createorder.UserAction;
import com.paypal.checkout.order.Amount;
import com.paypal.checkout.order.AppContext;
import com.paypal.checkout.order.OrderRequest;
import com.paypal.checkout.order.PurchaseUnit;

import app.core4.CurrencyFormats;

import app.form2.DispatchLambda;

import kotlinx.coroutines.channels.ProducerScope;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class CreateOrderFunction implements Function1 {
    public final double amount;
    public final String currencyCode;
    public final JSONObject customData;
    public final ProducerScope callback;

    public CreateOrderFunction(String str, double d, JSONObject jSONObject, ProducerScope callback) {
        this.currencyCode = str;
        this.amount = d;
        this.customData = jSONObject;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CreateOrderActions createOrderActions = (CreateOrderActions) obj;
        ArrayList<PurchaseUnit> arrayList = new ArrayList<>();
        PurchaseUnit.Builder builder = new PurchaseUnit.Builder();
        Amount.Builder builder2 = new Amount.Builder();
        String str = this.currencyCode;
        // CurrencyCode.valueOf needs the exact constant name, so a code whose case does not match
        // throws IllegalArgumentException here, even though the set check below upper-cases the
        // code.
        Amount.Builder currencyCode = builder2.currencyCode(CurrencyCode.valueOf(str));
        boolean contains = CurrencyFormats.zeroDecimalCurrencies.contains(str.toUpperCase());
        // For zero-decimal currencies the (long) cast truncates rather than rounds, so 99.9
        // becomes "99". Otherwise Locale.US forces a dot separator, so 5.5 becomes "5.50" on any
        // device.
        double d = this.amount;
        // zero-decimal currencies are sent without a fractional part
        String valueOf = contains
            ? String.valueOf((long) d)
            : String.format(Locale.US, "%.2f", Double.valueOf(d));
        arrayList.add(
            builder
                .amount(currencyCode.value(valueOf).build())
                .customId(this.customData.toString())
                .build());
        OrderRequest orderRequest =
            new OrderRequest(
                OrderIntent.CAPTURE,
                new AppContext.Builder().userAction(UserAction.PAY_NOW).build(),
                arrayList,
                ProcessingInstruction.NO_INSTRUCTION);
        // The DispatchLambda is built with the producer scope and tag 12. The function returns
        // Unit right after handing the request to create.
        createOrderActions.create(orderRequest,
            CreateOrderActions.OnOrderCreated.Companion.invoke(new DispatchLambda(this.callback, 12)));
        return kotlin.Unit.INSTANCE;
    }
}
