/*
 * Writes the male label into the gender slot of the info screen reached through the chooser menu.
 */
package unnamed;

final class SetMaleAction implements Action {
  private ChooseGenderMenuAction owner;

  SetMaleAction(ChooseGenderMenuAction chooseGenderMenuAction) {
    this.owner = chooseGenderMenuAction;
  }


  public final void execute() {
    PlayerInfoScreen.getSlots(this.owner.owner)[2].setText("Nam");
  }
}
