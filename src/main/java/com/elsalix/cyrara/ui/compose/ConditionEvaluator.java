package com.elsalix.cyrara.ui.compose;

import android.content.Context;

import com.elsalix.cyrara.viewmodel.NoOpAction;
import com.elsalix.cyrara.viewmodel.MainSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import util.ContextActions;

public final class ConditionEvaluator implements Function1<Object, Object> {
    public final int kind;
    public final Object subject;
    public final Object handler;
    public final Object extra;
    public final String label;

    /**
     * kind 0 holds the view model, context, label and url.
     */
    public ConditionEvaluator(MainSettingsViewModel viewModel, Context context, String label, String url) {
        this.kind = 0;
        this.subject = viewModel;
        this.handler = context;
        this.label = label;
        this.extra = url;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
            default:
                // NoOpAction is sent whatever the answer. The link opens only when confirmed is
                // true.
                boolean confirmed = (Boolean) obj;
                ((MainSettingsViewModel) this.subject).dispatch(NoOpAction.INSTANCE);
                if (confirmed) {
                    ContextActions.open((Context) this.handler, this.label, (String) this.extra);
                }
                return Unit.INSTANCE;
        }
    }
}
