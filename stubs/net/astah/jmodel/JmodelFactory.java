// Stand-in for the host application's presentation factory. bfa, INSTANCE and eINSTANCE are one object.
package net.astah.jmodel;

public class JmodelFactory {
    public static final JmodelFactory INSTANCE = new JmodelFactory();
    public static final JmodelFactory eINSTANCE = INSTANCE;
    public static final JmodelFactory bfa = INSTANCE;

    public UseCasePresentation WC() {
        return new UseCasePresentation();
    }

    public ClassifierPresentation createClassifierPresentation() {
        return new ClassifierPresentation();
    }

    /** An extend link. */
    public BinaryRelationPresentation Vh() {
        return new BinaryRelationPresentation();
    }

    /** An include link. */
    public BinaryRelationPresentation Vu() {
        return new BinaryRelationPresentation();
    }

    public BinaryRelationPresentation createDependencyPresentation() {
        return new BinaryRelationPresentation();
    }

    public LifelinePresentation VI() {
        return new LifelinePresentation();
    }

    public CombinedFragmentPresentation UN() {
        return new CombinedFragmentPresentation();
    }

    public InteractionUsePresentation VC() {
        return new InteractionUsePresentation();
    }

    public StateInvariantPresentation Wj() {
        return new StateInvariantPresentation();
    }

    public SequenceDestructionPresentation Wf() {
        return new SequenceDestructionPresentation();
    }

    public SequenceMessagePresentation Wh() {
        return new SequenceMessagePresentation();
    }

    public NoteAnchorPresentation createNoteAnchorPresentation() {
        return new NoteAnchorPresentation();
    }

    public NotePresentation createNotePresentation() {
        return new NotePresentation();
    }

    public TextPresentation createTextPresentation() {
        return new TextPresentation();
    }

    public ImagePresentation createImagePresentation() {
        return new ImagePresentation();
    }

    public RectPresentation createRectPresentation() {
        return new RectPresentation();
    }

    public LinePresentation createLinePresentation() {
        return new LinePresentation();
    }

    public StatePresentation createStatePresentation() {
        return new StatePresentation();
    }

    public FinalStatePresentation createFinalStatePresentation() {
        return new FinalStatePresentation();
    }

    public SubmachineStatePresentation createSubmachineStatePresentation() {
        return new SubmachineStatePresentation();
    }

    public PseudostatePresentation createInitialPseudostatePresentation() {
        return new PseudostatePresentation();
    }

    public PseudostatePresentation createChoicePresentation() {
        return new PseudostatePresentation();
    }

    public PseudostatePresentation createJunctionPresentation() {
        return new PseudostatePresentation();
    }

    public PseudostatePresentation createShallowHistoryPresentation() {
        return new PseudostatePresentation();
    }

    public PseudostatePresentation createDeepHistoryPresentation() {
        return new PseudostatePresentation();
    }

    public TransitionPresentation createTransitionPresentation() {
        return new TransitionPresentation();
    }
}
