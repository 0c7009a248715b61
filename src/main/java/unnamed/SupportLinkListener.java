package unnamed;

/** Opens the support page in the browser when its link label is clicked (as {@link FeedbackLinkListener}). */
class SupportLinkListener extends FeedbackLinkListener {

    SupportLinkListener(ProjectInfoDialog owner, String url) {
        super(owner, url);
    }
}
