package unnamed;

/** Applies a fade effect to a scene node (a group: its shown members) in the background, for {@link EffectApplier}. */
class RenderTask extends BackgroundTask {
    private final AppContext3 context;
    private final SceneNode2 target;
    private final float fade;
    private final double x;
    private final double viewType;

    RenderTask(AppContext3 context, SceneNode2 target, float fade, double x, double viewType) {
        this.context = context;
        this.target = target;
        this.fade = fade;
        this.x = x;
        this.viewType = viewType;
    }

    public AppContext3 getContext() {
        return context;
    }

    @Override
    public Integer doInBackground() {
        super.doInBackground();
        EffectApplier.applyEffect(target, fade, x, viewType, this, 100f, false);
        return 1;
    }
}
